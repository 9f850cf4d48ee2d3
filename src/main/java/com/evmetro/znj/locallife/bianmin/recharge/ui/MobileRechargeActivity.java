/*
 * Drives the mobile top-up screen: it lays out three face-value tiles, keeps one of them selected,
 * and takes an order through the presenter to a payment SDK. On every resume it checks the login
 * state, then shows the stored phone number and asks the presenter for the balance and the
 * discount. The callbacks for those requests store the tips text and rescale the sale prices.
 * Paying is a chain: doPay asks the presenter to check the goods, checkOrderSuccess creates the
 * order, onCreateOrderSuccess hands the returned parameters to PayFactory.unionPay, wxpay or
 * alipay by payment type, and PayCallback routes success to paySuccess, which opens the result
 * screen with a bundle of titles and details.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MobileRechargeActivity extends BaseWithDialogActivity<RechargeContract.Presenter>
        implements View.OnClickListener, RechargeContract.MobileRechargeView {
    private static final int COLUMN = 3;
    ToolbarActionbar mToolbar;
    TextView mPhoneNumber;
    TextView mAvailableBalanceTv;
    /**
     * Holds the tiles that initChooseItemView builds; it is cleared and refilled whenever the sale
     * prices change.
     */
    FlowLayout mHuafeiContainer;
    TextView mTvSale;
    PayCategoryLayout mPayOptions;

    /**
     * The raw phone number from SharedPreferenceManager, reloaded on each resume after login. It
     * is both the top-up number sent to orderHuaFei and a row on the result screen.
     */
    private String phoneString;
    /**
     * Display text from MobileHintBean; it stays null until showUserBalance runs.
     */
    private String mHintMsg;
    private RechargePresenter mPresenter;
    private GradientDrawable mItemNormalDrawable;
    private GradientDrawable mItemSelectedDrawable;
    /**
     * Tile views in index order. Each view's tag equals its index here, and onClick and
     * setSelection rely on that.
     */
    private List<View> mChooseViews;

    /**
     * These four arrays run in parallel by tile index. values are the face values shown and
     * ordered, originalValues are the numeric base for discounting, and saleStrings and sales hold
     * the discounted prices, which start out equal to the face values.
     */
    private int[] originalValues = new int[]{100, 200, 300};
    private String[] values = new String[]{"100", "200", "300"};
    private String[] saleStrings = new String[]{"100", "200", "300"};
    private double[] sales = new double[]{100, 200, 300};
    /**
     * Index into the parallel arrays. It survives tile rebuilds, so a discount update keeps the
     * current choice.
     */
    private int mCurrentSelectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView uses the bound views, and initData creates the presenter. onResume runs after
        // onCreate and needs mPresenter to be set by then.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Coming back from the login screen therefore continues into
        // afterUserLogin, and the balance and discount are fetched again each time.
        checkUserLoginState();
    }

    private void initData() {
        mPresenter = new RechargePresenter(this);
        // 查询支付方式需要用到mPresenter
        mPresenter.queryOnlinePayOptions();
    }

    private void checkUserLoginState() {
        if (!LoginManager.checkLoginState()) {
            // When not logged in, the login screen opens and the data load waits until a later
            // resume finds a logged-in user.
            NavigationUtil.toLogin(this, 1);
        } else {
            afterUserLogin();
        }
    }

    private void afterUserLogin() {
        setUserPhoneNum();
        mPresenter.getUserBalanceAndMobileDiscount();
    }

    private void setUserPhoneNum() {
        phoneString = SharedPreferenceManager.instance().getPhone();
        // An 11-character number is grouped 3-4-4, so "12345678901" becomes "123 4567 8901". A
        // number of any other length is shown as stored.
        if (phoneString.length() == 11) {
            StringBuilder builder = new StringBuilder(16);
            builder.append(phoneString.substring(0, 3));
            builder.append(" ");
            builder.append(phoneString.substring(3, 7));
            builder.append(" ");
            builder.append(phoneString.substring(7));
            mPhoneNumber.setText(builder.toString());
        } else {
            mPhoneNumber.setText(phoneString);
        }
    }

    private void initView() {
        mToolbar.setTitle(R.string.bianmin_huafei_chongzhi);
        mToolbar.setAdViewVisible(true);
        mToolbar.sendAdRequest(AdEnum.BIANMIN_MOBILE.getModule(), AdEnum.BIANMIN_MOBILE.getCode(), null);
        initItemBackgroundDrawable();
        // The drawables must exist before initChooseItemView runs, because its closing
        // setSelection call applies them.
        initChooseItemView();
    }

    private void shouldShowTipsDialog() {
        // The dialog appears only while isFirstInMobileCharge reports true.
        if (!SharedPreferenceManager.instance().isFirstInMobileCharge()) {
            return;
        }
        showWenxinTipsDialog();
    }

    private void initChooseItemView() {
        // Removing the old tiles and starting a fresh list lets this method run again after a
        // discount update without duplicating tiles.
        mHuafeiContainer.removeAllViews();
        mChooseViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Tile width is the screen width less 36, converted by dpToPixel and then split into three
        // equal columns. Height is 67 converted the same way.
        int width = DensityUtils.dpToPixel(this, DensityUtils.getScreenWidth(this) - 36) / 3;
        int height = DensityUtils.dpToPixel(this, 67.0F);
        for (int i = 0; i < values.length; i++) {
            View view = inflater.inflate(R.layout.layout_huafei_zhongzhi_choose_item, mHuafeiContainer, false);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_recharge_value);
            TextView tvSale = (TextView) view.findViewById(R.id.tv_recharge_sale);
            tvValue.setText(values[i]);
            Util.setupMoneyTextView(tvSale, saleStrings[i], 0.73f);
            // The tag is the array index that onClick reads back.
            view.setTag(i);
            view.setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            mChooseViews.add(view);
            mHuafeiContainer.addView(view, params);
        }
        // Reapplies the saved selection to the new tiles and refreshes mTvSale.
        setSelection(mCurrentSelectedIndex);
    }

    private void initItemBackgroundDrawable() {
        mItemNormalDrawable = new GradientDrawable();
        mItemNormalDrawable.setCornerRadius(5);
        mItemNormalDrawable.setStroke(1, 0xffcccccc);

        mItemSelectedDrawable = new GradientDrawable();
        mItemSelectedDrawable.setCornerRadius(5);
        mItemSelectedDrawable.setColor(0xffE52F17);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_bianmin_huafei_chongzhi);
    }

    @Override
    public void onClick(View v) {
        // Only the tiles register this listener, so the tag is always a tile index.
        int tag = (int) v.getTag();
        setSelection(tag);
    }

    void showWenxinTipsDialog() {
        DialogUtil.showMobileRechargeTipsDialog(this, mHintMsg);
    }

    /**
     * Colours every tile: the chosen one gets the filled red background and white text, and the
     * others get the outlined background and dark or grey text. The chosen tile's sale string is
     * also written to mTvSale at a 0.78 ratio.
     */
    private void setSelection(int position) {
        mCurrentSelectedIndex = position;
        for (int i = 0; i < mChooseViews.size(); i++) {
            View view = mChooseViews.get(i);
            TextView temp1 = (TextView) view.findViewById(R.id.tv_temp1);
            TextView rechargeValue = (TextView) view.findViewById(R.id.tv_recharge_value);
            TextView temp2 = (TextView) view.findViewById(R.id.tv_temp2);
            TextView rechargeSale = (TextView) view.findViewById(R.id.tv_recharge_sale);
            if (i != position) {
                ViewUtils.setBackgroundDrawable(view, mItemNormalDrawable);
                temp1.setTextColor(0xff333333);
                rechargeValue.setTextColor(0xff333333);
                temp2.setTextColor(0xff999999);
                rechargeSale.setTextColor(0xff999999);
            } else {
                ViewUtils.setBackgroundDrawable(view, mItemSelectedDrawable);
                temp1.setTextColor(0xffffffff);
                rechargeValue.setTextColor(0xffffffff);
                temp2.setTextColor(0xffffffff);
                rechargeSale.setTextColor(0xffffffff);
                Util.setupMoneyTextView(mTvSale, saleStrings[i], 0.78f);
            }
        }
    }

    @Override
    public void showUserBalance(BalanceInfo balanceInfo, MobileHintBean mobileHintBean) {
        // The hint text is stored before shouldShowTipsDialog runs, so a first-visit dialog opened
        // there shows it.
        mHintMsg = mobileHintBean.getDisplay();
        shouldShowTipsDialog();
    }

    @Override
    public void showMobileDiscountInfo(MobileDiscountBean mobileDiscountBean) {
        // A missing bean or a value that is not a number leaves the current prices unchanged.
        if (mobileDiscountBean == null) {
            return;
        }
        try {
            double discount = Double.parseDouble(mobileDiscountBean.getValue());
            // A discount that compares below zero is ignored.
            if (Util.compareTwoDoubleSign(discount, 0.0) < 0) {
                return;
            }
            for (int i = 0; i < values.length; i++) {
                // The cast truncates toward zero: with a discount of 0.5, the base values 100, 200
                // and 300 become sale prices of 50, 100 and 150.
                int sale = (int) (originalValues[i] * discount);
                sales[i] = sale;
                saleStrings[i] = String.valueOf(sale);
            }
            // Rebuilds the tiles so the new sale strings appear, keeping the current selection.
            initChooseItemView();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    void doPay() {
        checkGoodsAndPay();
    }

    private void checkGoodsAndPay() {
        // The string named pay_id holds the selected face value and goes in as the price argument
        // of checkGoodsBeforeOrder.
        String pay_id = values[mCurrentSelectedIndex];
        mPresenter.checkGoodsBeforeOrder(
                1,
                "HUAFEI",
                0, 0,
                pay_id);
    }

    @Override
    public void checkOrderSuccess() {
        mPresenter.orderHuaFei(
                mPayOptions.getPaymentId(),
                values[mCurrentSelectedIndex],
                "", phoneString);
    }

    @Override
    protected void onRetryInputPayPwd() {
        checkOrderSuccess();
    }

    @Override
    public void paySuccess(ResponseOrderInfo orderInfo) {
        // Builds the bundle that RechargePayResultActivity reads: the pay type, the total amount,
        // and title and detail lists of four entries each, matched by index.
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("key_pay_type_native_int", PayTypeEnum.Mobile.getNativeInt());
        bundle.putString("intent_key_amount", String.valueOf(orderInfo.getAmountAllPay()));

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details = new ArrayList<>();
        titles.add("缴费项目");
        titles.add("缴费号码");
        titles.add("支付时间");
        titles.add("订单号");

        details.add("话费充值");
        details.add(phoneString);
        // The time and order number come from the first order entry, so the list needs at least
        // one element.
        details.add(TimeUtils.formatTime(String.valueOf(orderInfo.getOrderInfoList().get(0).getAddTime()), "yyyy-MM-dd HH:mm"));
        details.add(orderInfo.getOrderInfoList().get(0).getOrderSn());

        bundle.putStringArrayList("key_pay_result_title", titles);
        bundle.putStringArrayList("key_pay_result_detail", details);
        NavigationUtil.toRechargePayResult(this, bundle);
    }

    @Override
    public void showPayingIndicator() {
        if (mProgressUtil != null) {
            mProgressUtil.showProgress(this, false);
        }
    }

    @Override
    public void hidePayingIndicator() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    public void showOnlinePayOptions(List<PaymentInfo> paymentTypes) {
        // The option picked in this layout is read back through getPaymentId in checkOrderSuccess.
        mPayOptions.setData(paymentTypes);
    }

    @Override
    public void onCreateOrderSuccess(ResponseCreateOrderItem responseItem, int paymentType) {
        ResponseOrderInfo orderInfo = responseItem.getOrderInfo();
        PayParamItem payParamItem = responseItem.getPayParamItem();
        // If either the order info or the pay parameters are missing, no payment starts.
        if (orderInfo == null || payParamItem == null) {
            return;
        }
        PayCallback simplePayCallback = new PayCallback(orderInfo);
        // The payment type selects the PayFactory call: 3 passes the tn field, 11 passes the appid
        // and the whole parameter item, and 8 passes the sign. Any other type starts nothing.
        switch (paymentType) {
            case 3:
                PayFactory.unionPay(this, payParamItem.getTn(), simplePayCallback);
                break;
            case 11:
                PayFactory.wxpay(this, payParamItem.getAppid(), payParamItem, simplePayCallback);
                break;
            case 8:
                PayFactory.alipay(this, payParamItem.getSign(), simplePayCallback);
                break;
        }
    }

    /**
     * Keeps the order info from order creation, so a successful payment builds the result screen
     * from it; onFinish does nothing here.
     */
    class PayCallback extends SimplePayCallback {
        ResponseOrderInfo responseItem;

        public PayCallback(ResponseOrderInfo responseItem) {
            this.responseItem = responseItem;
        }

        @Override
        public void onSuccess() {
            paySuccess(responseItem);
        }

        @Override
        protected void onFinish() {

        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading UI, then unsubscribes the presenter if one was created, before the
        // base teardown runs.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
