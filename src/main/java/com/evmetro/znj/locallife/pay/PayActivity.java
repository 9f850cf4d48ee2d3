/*
 * Drives the order confirmation screen from intent data to a launched payment. Orders and flags
 * come from the intent and are drawn into the order, promotion, summary and submit views. The
 * coupon count, default address and pay options are requested through PayPresenter, which answers
 * through the PayContract.View callbacks. The payable amount always flows in one direction: order
 * layout totals, then the summary container, then the submit bar. Each change upstream must be
 * followed by the later steps. Submit clicks are throttled and validated, then sent as a buy-now
 * or cart order depending on orderFrom. onCreateOrderSuccess then opens the pay method chosen by
 * its code, and PayCallback sends the user to a result page or the order list.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 确认订单
 */
public class PayActivity extends BaseWithDialogActivity<PayContract.Presenter> implements PayContract.View {

    /**
     * Request code for the address picker result. The coupon picker uses the literal 2 in
     * onActivityResult.
     */
    private static final int POSITION = 1;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.confirm_order_recipient_layout)
    RecipientLayout mRecipientLayout;

    @BindView(R.id.pay_combination_order_layou)
    CombinationOrderLayout mBigOrderLayout;

    @BindView(R.id.pay_bottom_layout)
    SubmitLayout mSubmitLayout;

    @BindView(R.id.confirm_order_promot_container)
    PromotionLayout mPromotionLayout;

    @BindView(R.id.payment_option_layout)
    PayCategoryLayout mOnlinePayOptions;

    @BindView(R.id.order_amount_container)
    SummaryAmountLayout mSummaryAmountContainer;

    /**
     * Order type from the intent, default 1. Values 1 and 3 take the buy-now path and 2 and 4 take
     * the cart path. Any other value sends nothing on submit.
     */
    private int orderFrom;

    private String orderSource;

    private ArrayList<OrderInfo> orderInfoList;

    private boolean isCanUseCoupons;

    private boolean isContainPhysical;

    private Disposable mDisposable;

    /**
     * Carries submit clicks. throttleFirst keeps the first click and drops any others in the
     * following second, so a double tap creates one order.
     */
    private PublishProcessor<View> publishProcessor;

    private PayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setUpView reads fields filled by parserIntent, so that must have run first. It runs
        // before initialize, which is fine because it does not touch mPresenter. getData does use
        // the presenter, so it has to come after initialize.
        setUpView();
        initialize();
        bindClickListener();
        getData();
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        orderInfoList = intent.getParcelableArrayListExtra("intent_key_order_list");
        orderFrom = intent.getIntExtra("intent_key_from", 1);
        orderSource = intent.getStringExtra("intent_key_source");
        // Physical goods defaults to true, which makes an address required. Coupons default to
        // disabled.
        isContainPhysical = intent.getBooleanExtra("intent_key_physical", true);
        isCanUseCoupons = intent.getBooleanExtra("intent_key_boolean", false);
    }

    private void initialize() {
        mPresenter = new PayPresenter(this);
    }

    private void setUpView() {
        mToolbar.setTitle(R.string.confirm_order);
        mBigOrderLayout.setData(orderInfoList);
        mPromotionLayout.setEnable(isCanUseCoupons);
        mSummaryAmountContainer.setTotalAmount(mBigOrderLayout.getTotalAmount());
        // Logistics cost is added only for physical goods. showOrderContent later sets it
        // unconditionally.
        if (isContainPhysical()) {
            mSummaryAmountContainer.setTotalLogisticsAmount(mBigOrderLayout.getTotalLogisticsAmount());
        }
        // Must follow the totals above, because the summary amount is computed from what has been
        // set on it so far.
        mSubmitLayout.setAmount(mSummaryAmountContainer.getAmount());
        mRecipientLayout.showContent(isContainPhysical());
    }

    private void bindClickListener() {
        publishProcessor = PublishProcessor.create();
        mDisposable = publishProcessor.throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        // checkOrderParams returns true when a check failed, after it has already
                        // shown a dialog or toast.
                        if (checkOrderParams()) {
                            return;
                        }

                        RequestPayParamItem item = makeOrderPayParams();
                        if (orderFrom == 1 || orderFrom == 3) {
                            mPresenter.createBuynowOrderFromServer(item);
                        } else if (orderFrom == 2 || orderFrom == 4) {
                            // A cart order can span several shops, so it sends the full order list
                            // and per-shop notes. Buy-now carries a single remark inside item
                            // instead.
                            mPresenter.createShoppingCartOrderFromServer(item, getOrderInfoList(), mBigOrderLayout.getNoteMap());
                        }
                    }
                });

        mSubmitLayout.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emitted view only triggers the throttled pipeline. The consumer does not
                // read it.
                publishProcessor.onNext(mSubmitLayout.getSubmitButton());
            }
        });
    }

    private boolean checkOrderParams() {
        if (!checkAddressExists()) {
            DialogUtil.showSetAddressDialog(this);
            return true;
        }

        // A zero payable total, for example when coupons cover everything, blocks submission with
        // a toast.
        if (mSubmitLayout.getAmount() == 0) {
            ToastUtil.showShortToast(R.string.confirm_order_pay_error);
            return true;
        }

        return false;
    }

    private void getData() {
        if (isCanUseCoupons) {
            mPresenter.getCouponsCount(getOrderInfoList());
        }

        // A default address is only needed for physical goods. Without one, checkAddressExists
        // would fail at submit.
        if (isContainPhysical()) { //如果是实物订单才获取默认收货地址
            mPresenter.queryDefaultAddress();
        }
        mPresenter.queryOnlinePayOptions();
    }

    @Override
    public void showRecipientAddress(AddressItemBean recipient) {
        mRecipientLayout.setData(recipient);
        mRecipientLayout.setRecipientAddress(recipient);
        // Shipping fee depends on the destination, so it is queried only once a real address id
        // (above 0) is set.
        if (mRecipientLayout.getAddressId() > 0) {
            mPresenter.queryShippingFee(getOrderInfoList(), mRecipientLayout.getAddressId());
        }
    }

    @Override
    public void showOrderContent(List<OrderInfo> list) {
        // Replaces the order views with the list the server sent and recomputes the whole amount
        // chain.
        mBigOrderLayout.setData(list);
        mSummaryAmountContainer.setTotalAmount(mBigOrderLayout.getTotalAmount());
        mSummaryAmountContainer.setTotalLogisticsAmount(mBigOrderLayout.getTotalLogisticsAmount());
        mSubmitLayout.setAmount(mSummaryAmountContainer.getAmount());
    }

    @Override
    public void showCouponsCounts(int couponsCount) {
        mPromotionLayout.setCouponsTotalCount(couponsCount);
    }

    @Override
    public void showOnlinePayOptions(List<PaymentInfo> onlinePayInfoList) {
        mOnlinePayOptions.setData(onlinePayInfoList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker or missing result data leaves the current address and coupons as they
        // were.
        if (resultCode == RESULT_CANCELED || data == null) {
            return;
        }

        switch (requestCode) {
            case POSITION:
                AddressItemBean recipient = (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
                showRecipientAddress(recipient);
                break;
            // Coupon picker result.
            case 2:
                setUseCouponsAmount(data);
                break;
        }
    }

    private void setUseCouponsAmount(Intent data) {
        ArrayList list = data.getParcelableArrayListExtra("intent_key_list");
        mPromotionLayout.setCouponsUseAmount(list);
        // The order matters: the promotion layout must take the chosen coupons before the summary
        // reads its amounts, and the submit bar reads the summary last.
        mSummaryAmountContainer.setCouponsAmount(mPromotionLayout.getCouponsAmount());
        mSummaryAmountContainer.setRealUseCouponsAmount(mPromotionLayout.getRealUseCouponsAmount());
        mSubmitLayout.setAmount(mSummaryAmountContainer.getAmount());
    }

    private RequestPayParamItem makeOrderPayParams() {
        String phone = SharedPreferenceManager.instance().getPhone();
        RequestPayParamItem.Builder builder = new RequestPayParamItem.Builder()
                .setType(orderFrom)
                .setCode(orderSource)
                .setPhone(phone)
                .setAddressId(mRecipientLayout.getAddressId())
                .setCouponIds(mPromotionLayout.getCouponIds())
                .setPayMethodId(mOnlinePayOptions.getPaymentId());
        // Buy-now requests name the single product directly, taken from the first item of the
        // first order.
        if (orderFrom == 1 || orderFrom == 3) {
            builder.setProductId(mBigOrderLayout.getProductId())
                    .setPorudctNum(mBigOrderLayout.getProductNum())
                    .setRemark(mBigOrderLayout.getNoteStr());
        }

        return builder.build();
    }

    private boolean checkAddressExists() {
        // Non-physical orders need no address, so they always pass this check.
        if (!isContainPhysical()) {
            return true;
        }

        // An address counts as set only when its id is positive.
        return mRecipientLayout.getAddressId() > 0 ? true : false;
    }

    @Override
    public void onCreateOrderSuccess(ResponseCreateOrderItem response, int payMethod) {
        ResponseOrderInfo orderInfo = response.getOrderInfo();
        PayParamItem payParamItem = response.getPayParamItem();

        // If order info or pay parameters are missing, nothing is launched and no message is
        // shown.
        if (orderInfo == null || payParamItem == null) {
            return;
        }

        PayCallback callback = new PayCallback(orderInfo);
        // Any code other than these three launches no payment.
        switch (payMethod) { //3-银联 8-支付宝 11-微信
            case 3:
                PayFactory.unionPay(this, payParamItem.getTn(), callback);
                break;
            case 8:
                PayFactory.alipay(this, payParamItem.getSign(), callback);
                break;
            case 11:
                PayFactory.wxpay(this, payParamItem.getAppid(), payParamItem, callback);
                break;
        }
    }

    /**
     * Holds the created order so that a successful payment can open the matching result page.
     * onFinish opens the order list with arguments 1 and true.
     */
    class PayCallback extends SimplePayCallback {

        ResponseOrderInfo responseItem;

        public PayCallback(ResponseOrderInfo responseItem) {
            this.responseItem = responseItem;
        }

        @Override
        public void onSuccess() {
            openPayResultActivity(responseItem);
        }

        @Override
        protected void onFinish() {
            toNeedPayActivity();
        }

        private void toNeedPayActivity() {
            NavigationUtil.toOrderList(PayActivity.this, 1, true);
        }
    }


    /**
     * Either button closes the dialog and opens local life. The "next" button also opens the order
     * list with argument 0.
     */
    private void showPaySuccessDialog() {
        DialogUtil.paySuccessDialog(this, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                dialog.dismiss();
                NavigationUtil.toLocalLife(PayActivity.this);
                if (view.getId() == R.id.reward_success_dialog_next_tv) {
                    NavigationUtil.toOrderList(PayActivity.this, 0);
                }
            }
        });
    }

    @Override
    public void openPayResultActivity(ResponseOrderInfo queryOrderInfo) {
        // Without order info there is no parent order number to pass, so a generic success dialog
        // is shown instead.
        if (queryOrderInfo == null) {
            showPaySuccessDialog();
            return;
        }

        boolean isContainPhysicalGoods = isContainPhysical();
        Bundle bundle = new Bundle();
        // Orders without physical goods go to the voucher page. Orders with physical goods go to
        // the pay-success page with the physical flag set. Both pages receive the parent order
        // number.
        if (!isContainPhysicalGoods) { //不包含实物
            bundle.putString("intent_key_parnet_order_sn", queryOrderInfo.getParentOrderSn());
            NavigationUtil.toPaySuccessVoucher(PayActivity.this, bundle);
        } else {
            bundle.putBoolean("isContainPhysical", isContainPhysicalGoods);
            bundle.putString("intent_key_parnet_order_sn", queryOrderInfo.getParentOrderSn());
            NavigationUtil.toPaySuccess(PayActivity.this, bundle);
        }
    }

    public boolean isContainPhysical() {
        return isContainPhysical;
    }

    public ArrayList<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch anywhere on the screen hides the soft keyboard before the normal dispatch,
        // for example after typing a note.
        Util.hideSoftInputFromWindow(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops throttled clicks from reaching the presenter once the presenter has
        // unsubscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
