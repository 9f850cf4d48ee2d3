/*
 * Shows the amount due for one utility account and pays it through an online payment channel.
 * Launch extras pick the type, account, account id and group. initData asks the presenter for the
 * account state and the payment options, and their callbacks switch between four mutually
 * exclusive panels and fill the option list. Paying first runs a goods check, then
 * checkOrderSuccess creates an order with the chosen payment id and the parsed amount.
 * onCreateOrderSuccess dispatches the order to the matching payment library, whose success
 * callback opens the result screen, and a verification-code dialog feeds back into the same check
 * step.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民缴费界面
 */
public class WaterRechargePayActivity extends BaseWithDialogActivity<RechargeContract.Presenter>
        implements RechargeContract.PayView {

    private String account;// 户号
    private int accountId;
    private String groupId;// 分组ID
    private int mType;// 缴费类型(1:水费 2:电费 3:燃气费)
    private RechargePresenter mPresenter;

    private double mAvailableBalance = 0.00;// 账户的可用余额
    /**
     * Stays 0.00 until showValueToPay parses a value; it is the amount sent when the order is
     * created.
     */
    private Double moneyToPay = 0.00;

    ToolbarActionbar mToolbar;
    ImageView mTypeImage;
    TextView mTypeText;
    TextView mTypeKind;

    View mReadyToPay;// 有订单的呈现部分view
    View mNoPay;// 无订单页面
    View mNoService;// 未开通该缴费服务页面
    View mNoAccount;// 未添加缴费账户页面

    TextView mPayNum;
    TextView mAccount;// 缴费用户信息，同账户名一致

    TextView mNoneTypeText;// 当无账号待缴费时展示
    TextView mNoneTypeKind;
    TextView mNoPayAccountTextView;// 无账户待缴费时的缴费账户信息

    PayCategoryLayout mPayOptions;//用于展示支持的缴费方式

    ImageView mErrorImage;
    TextView mErrorMsg;

    private DialogPlus mDialogPlus;//弹出式对话框

    private VerifyCodeLayout mVerifyCodeLayout;//验证码弹出视图

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_water_recharge_pay);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Type defaults to 1 when the bundle lacks it, and accountId defaults to -1.
            mType = bundle.getInt("key_recharge_type", 1);
            account = StringUtils.trimSpace(bundle.getString("key_recharge_account"));
            groupId = bundle.getString("key_recharge_group_id");
            accountId = bundle.getInt("key_account_id", -1);
            if (mType < 1) {
                // finish only schedules closing, so onCreate still runs initView and initData
                // afterwards.
                finish();
                return;
            }
        } else {
            mType = 1;// 默认为水费
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Built after initView, so the type texts are already set when presenter callbacks arrive.
        mPresenter = new RechargePresenter(WaterRechargePayActivity.this, mType);
        mPresenter.queryAccountState(accountId, account, groupId);
        mPresenter.queryOnlinePayOptions();// 显示支持的缴费方式
    }

    private void initView() {
        setTitleAndTypeText();
        setupVerifyCodeLayout();
    }

    private void setupVerifyCodeLayout() {
        mVerifyCodeLayout = (VerifyCodeLayout)
                LayoutInflater.from(this).inflate(R.layout.dialog_verify_code, null);
        mVerifyCodeLayout.setObtainVCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.obtainVerifyCode();
            }
        });
        // Confirm sends the entered code to the presenter, stops the countdown and closes the
        // dialog; checkVerifyCodeSuccess then restarts the goods check.
        mVerifyCodeLayout.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkVerifyCode(mVerifyCodeLayout.getVerifyCode());
                mVerifyCodeLayout.cancelCountDown();
                mDialogPlus.dismiss();
            }
        });
    }

    // 标题显示和控件的类型文字显示
    private void setTitleAndTypeText() {
        // Only types 1 to 3 set texts and icons; any other value leaves the layout defaults.
        switch (mType) {
            case 1:
                mToolbar.setTitle(R.string.bianmin_water_recharge);
                mTypeImage.setImageResource(R.drawable.ic_shuifei_jiaona);
                mTypeText.setText(R.string.bianmin_owned_water);
                mTypeKind.setText(R.string.bianmin_water_recharge);
                DrawableUtils.setTextViewTopDrawable(mNoneTypeText, R.drawable.ic_shuifei_jiaona);
                mNoneTypeKind.setText(R.string.bianmin_water_recharge);
                break;
            case 2:
                mToolbar.setTitle(R.string.bianmin_electric_recharge);
                mTypeImage.setImageResource(R.drawable.ic_dianfei_jiaona);
                mTypeText.setText(R.string.bianmin_owned_electric);
                mTypeKind.setText(R.string.bianmin_electric_recharge);
                DrawableUtils.setTextViewTopDrawable(mNoneTypeText, R.drawable.ic_dianfei_jiaona);
                mNoneTypeKind.setText(R.string.bianmin_electric_recharge);
                break;
            case 3:
                mToolbar.setTitle(R.string.bianmin_gas_recharge);
                mTypeImage.setImageResource(R.drawable.ic_ranqi_jiaona);
                mTypeText.setText(R.string.bianmin_owned_gas);
                mTypeKind.setText(R.string.bianmin_gas_recharge);
                DrawableUtils.setTextViewTopDrawable(mNoneTypeText, R.drawable.ic_ranqi_jiaona);
                mNoneTypeKind.setText(R.string.bianmin_gas_recharge);
                break;
        }
    }

    /**
     * 缴费按钮点击
     */
    void waterRechargePayNow() {
        // The click goes through checkPriceAndSendVcodeBeforeOrder to checkGoodsAndPay, which only
        // asks the presenter for a goods check.
        checkPriceAndSendVcodeBeforeOrder();
    }

    /**
     * 下单之前检查订单
     */
    private void checkPriceAndSendVcodeBeforeOrder() {
        checkGoodsAndPay();
    }

    // 订单检查，当订单无误后调起支付
    private void checkGoodsAndPay() {
        // The constant arguments go to the presenter as they stand, with only the payment type
        // varying; checkOrderSuccess is the callback that follows a passed check.
        mPresenter.checkGoodsBeforeOrderForWaterEtc(1, mType, "SHUIDIANMEI", 0, 0);
    }

    @Override
    public void checkOrderSuccess() {
        // Uses the payment id currently chosen in mPayOptions and the last parsed amount.
        mPresenter.orderWaterEtc(mPayOptions.getPaymentId(), mType, account, groupId, moneyToPay, "");
    }

    /**
     * 当支付密码输入失败时，需要重试的回调操作
     */
    @Override
    protected void onRetryInputPayPwd() {
        // A failed pay-password entry retries by creating the order again with the same payment id
        // and amount, without repeating the goods check.
        checkOrderSuccess();
    }

    @Override
    public void paySuccess(ResponseOrderInfo orderInfo) {
        // Builds four parallel title and detail rows for the result screen: the item kind from
        // mTypeKind, the account, the first order's add time as yyyy-MM-dd HH:mm, and the first
        // order's number. The order info list must hold at least one entry.
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("key_pay_type_native_int", mType);
        bundle.putString("intent_key_amount", Tool.getString(orderInfo.getAmountAll()));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details= new ArrayList<>();
        titles.add("缴费项目");
        titles.add("户号");
        titles.add("支付时间");
        titles.add("订单号");
        details.add(mTypeKind.getText().toString());
        details.add(account);
        details.add(TimeUtils.formatTime(String.valueOf(orderInfo.getOrderInfoList().get(0).getAddTime()), "yyyy-MM-dd HH:mm"));
        details.add(orderInfo.getOrderInfoList().get(0).getOrderSn());
        bundle.putStringArrayList("key_pay_result_title", titles);
        bundle.putStringArrayList("key_pay_result_detail", details);
        NavigationUtil.toRechargePayResult(this, bundle);
        finish();
    }

    /**
     * Carries the order info so the payment library's success callback can open the result screen
     * with it; onFinish does nothing.
     */
    class PayCallback extends SimplePayCallback {
        ResponseOrderInfo responseItem;

        public PayCallback(ResponseOrderInfo item) {
            responseItem = item;
        }

        @Override
        protected void onFinish() {
        }

        @Override
        public void onSuccess() {
            paySuccess(responseItem);
        }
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
    public void checkVerifyCodeSuccess() {
        checkGoodsAndPay();
    }

    /**
     * 无缴费账号
     */
    @Override
    public void showWithoutAccount() {
        // The null check skips updates when the views are not bound; each panel method makes
        // exactly one of the four panels visible.
        if (mReadyToPay == null) {
            return;
        }
        mReadyToPay.setVisibility(View.GONE);
        mNoPay.setVisibility(View.GONE);
        mNoService.setVisibility(View.GONE);
        mNoAccount.setVisibility(View.VISIBLE);
    }

    /**
     * 控件显示有账号可缴费
     */
    private void showHasAccount() {
        if (mReadyToPay == null) {
            return;
        }
        mReadyToPay.setVisibility(View.VISIBLE);
        mNoPay.setVisibility(View.GONE);
        mNoService.setVisibility(View.GONE);
        mNoAccount.setVisibility(View.GONE);
    }

    /**
     * 当可缴费账户无待交费用时显示
     */
    private void showNoValueToPay() {
        if (mReadyToPay == null) {
            return;
        }
        mReadyToPay.setVisibility(View.GONE);
        mNoPay.setVisibility(View.VISIBLE);
        mNoService.setVisibility(View.GONE);
        mNoAccount.setVisibility(View.GONE);
    }

    /**
     * 页面显示账户信息和待缴费信息
     *
     */
    @Override
    public void showValueToPay(AccountStateAndBalanceInfo item) {
        // Example: money "12.5" parses to 12.5, which is above 0, so the payable panel shows the
        // amount and account name. "0" or unparsable text shows the nothing-due panel instead, and
        // a parse failure leaves moneyToPay at its previous value.
        if (mPayNum == null) {
            return;
        }
        AccountStateBean balance = item.getAccountStateBean();
        item.getBalanceInfo();
        boolean hasMoney = false;
        try {
            moneyToPay = Double.valueOf(balance.getMoney());
            hasMoney = moneyToPay > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (hasMoney) {
            showHasAccount();
            mPayNum.setText(Util.getString(R.string.amount_str, Tool.getString(moneyToPay)));
            mAccount.setText(balance.getAccountName()); // 缴费用户显示账户名
        } else {
            // 无待缴费的视图显示
            showNoValueToPay();
            mNoPayAccountTextView.setText(balance.getAccountName());
        }
    }

    /**
     * 显示线上支付方式选择
     */
    @Override
    public void showOnlinePayOptions(List<PaymentInfo> paymentInfoList) {
        mPayOptions.setData(paymentInfoList);
    }

    @Override
    public void onCreateOrderSuccess(ResponseCreateOrderItem item, int payment) {
        ResponseOrderInfo info = item.getOrderInfo();
        PayParamItem paramItem = item.getPayParamItem();
        PayCallback payCallback;
        // If either the order info or the pay parameters are missing, no payment is started.
        if (null == info || null == paramItem) {
            return;
        }
        payCallback = new PayCallback(info);
        switch (payment) {
            case 11:// 微信支付
                PayFactory.wxpay(this, paramItem.getAppid(), paramItem, payCallback);
                break;
            case 8:// 支付宝
                PayFactory.alipay(this, paramItem.getSign(), payCallback);
                break;
            case 3:// 银联
                PayFactory.unionPay(this, paramItem.getTn(), payCallback);
                break;
            // Any other payment id starts no payment.
            default:
                break;
        }
    }

    /**
     * 注销订阅
     */
    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Ends the presenter's subscriptions before the activity's own teardown.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    // 未开通便民服务或该缴费服务，那么界面显示该服务不存在
    @Override
    public void showOutOfServiceEtc(int errorCode, String desc) {
        if (mErrorImage == null) {
            return;
        }
        showOutOfService();
        // The default image is set first and replaced only for error code 13001, so every other
        // code keeps the default image. The message always comes from desc.
        mErrorImage.setImageResource(R.drawable.ic_cat);
        if (errorCode == 13001) {
            mErrorImage.setImageResource(R.drawable.ic_no_service);
        }
        mErrorMsg.setText(desc);
    }

    public void showOutOfService() {
        // Unlike the other panel switches, this one checks all four panels for null before
        // changing any of them.
        if (mReadyToPay == null
                || mNoPay == null
                || mNoService == null
                || mNoAccount == null) {
            return;
        }
        mReadyToPay.setVisibility(View.GONE);
        mNoPay.setVisibility(View.GONE);
        mNoService.setVisibility(View.VISIBLE);
        mNoAccount.setVisibility(View.GONE);
    }
}
