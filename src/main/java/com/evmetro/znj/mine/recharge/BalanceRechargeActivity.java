/*
 * Recharge screen where the user picks or types an amount, picks a payment method and submits.
 * Amount changes from the preset options and from the edit field are mirrored into the total view.
 * Submit clicks pass through a one-second throttle and verifyData before BalanceRechargePresenter
 * sends the order. The presenter answers through one of two submitOrderSuccess overloads, which
 * start an in-app payment SDK or open a bank page. A successful payment, or result code 1 on
 * request code 1, ends the screen through setResultOk.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.TimeUnit;

public class BalanceRechargeActivity extends OrangeEPayActivity<BalanceRechargeContract.Presenter>
        implements BalanceRechargeContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.recharge_nickname)
    TextView mNickName;
    @BindView(R.id.recharge_balance_amount)
    MoneyTextView mBalanceAmount;
    @BindView(R.id.recharge_head_img)
    SimpleDraweeView mAvatar;
    @BindView(R.id.recharge_amount_option_layout)
    AmountOptionLayout mAmountOptionsLayout;
    @BindView(R.id.recharge_payments_layout)
    PayCategoryLayout mPaymentsLayout;
    @BindView(R.id.recharge_total_amount)
    MoneyTextView mRechargeAmount;
    @BindView(R.id.recharge_confirm_pay)
    Button mSubmitButton;
    @BindView(R.id.recharge_money_edit_text)
    MoneyEditText mMoneyEditText;
    /**
     * Subscription to the throttled click stream; it is disposed in onDestroy.
     */
    private Disposable mDisposable;
    private BalanceRechargePresenter mPresenter;
    /**
     * Balance passed in by the intent. It is -1 when the extra is absent, which makes onCreate
     * fetch the balance from the server.
     */
    private double totalAmount;
    private PublishProcessor<View> publishProcessor;

    /**
     * Shared by every SDK payment started in submitOrderSuccess. Only success is handled, and it
     * closes the screen with RESULT_OK.
     */
    private SimplePayCallback payCallback = new SimplePayCallback() {
        @Override
        public void onSuccess() {
            setResultOk();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpToolbar();
        bindListener();
        // Math.max keeps a negative placeholder off screen: with the -1 default the balance shows
        // 0 until getAccountBalance answers.
        mBalanceAmount.setAmount(Math.max(totalAmount, 0));
        // Created after bindListener. The click consumer reads mPresenter only when a click
        // arrives, which happens after onCreate returns.
        mPresenter = new BalanceRechargePresenter(this);
        mPresenter.getData();
        if (totalAmount < 0) {
            mPresenter.getAccountBalance();
        }
    }

    private void setUpToolbar() {
        mToolbar.setTitle(R.string.recharge);
        mToolbar.setAdViewVisible(true);
        mToolbar.sendAdRequest(AdEnum.CHONGZHI_INDEX.getModule(), AdEnum.CHONGZHI_INDEX.getCode(), null);
        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftInputFromWindow(BalanceRechargeActivity.this);
                DialogUtil.showRechargeTipsDialog(BalanceRechargeActivity.this);
            }
        });
    }

    private void bindListener() {
        publishProcessor = PublishProcessor.create();
        // throttleFirst lets the first click of each one-second window through and drops the rest,
        // so a double tap sends a single recharge request.
        mDisposable = publishProcessor.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (!verifyData()) return;
                mPresenter.sendRechargeRequest(mRechargeAmount.getAmount(), mPaymentsLayout.getPaymentId());
            }
        });

        mAmountOptionsLayout.setOnAmountChangeListener(new AmountOptionLayout.OnAmountChangeListener() {
            @Override
            public void setAmount(double amount) {
                Util.hideSoftInputFromWindow(BalanceRechargeActivity.this);
                mRechargeAmount.setAmount(amount);
                // A zero or negative option clears the field instead of writing 0.
                mMoneyEditText.setText(amount <= 0 ? null : Tool.getString(amount));
            }
        });

        mMoneyEditText.setInputAmountChangeListener(new MoneyEditText.InputAmountChangeListener() {
            @Override
            public void onChangeInputAmount(double amount) {
                mRechargeAmount.setAmount(amount);
                // Typed amounts flow the other way: the total follows the input, and
                // setCheckedMoneyTextView receives the same amount.
                mAmountOptionsLayout.setCheckedMoneyTextView(amount);
            }
        });
    }

    @Override
    protected void parserIntent() {
        totalAmount = getIntent().getDoubleExtra("intent_key_balance_amount", -1d);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_userbalance_recharge);
    }

    @Override
    public void showContent(RechargeItem rechargeItem) {
        UserInfo userInfo = rechargeItem.getUserInfo();
        if (userInfo != null) {
            mNickName.setText(userInfo.getNickName());
            mAvatar.setImageURI(userInfo.getHeadImg());
        }
        if (!ListUtils.isEmpty(rechargeItem.getList())) {
            mPaymentsLayout.setData(rechargeItem.getList());
        }
    }

    @Override
    public void submitOrderSuccess(PayParamItem payParamItem, int payId) {
        switch (payId) {
            case 3: // 银联支付
                PayFactory.unionPay(this, payParamItem.getTn(), payCallback);
                break;
            case 8: // 支付宝支付
                PayFactory.alipay(this, payParamItem.getSign(), payCallback);
                break;
            case 11: // 微信APP支付
                PayFactory.wxpay(this, payParamItem.getAppid(), payParamItem, payCallback);
                break;
            case 13:     // 橙E卡支付
                chengEPay(payParamItem);
                break;
        }
    }

    @Override
    public void submitOrderSuccess(RechargeInfo rechargeInfo, int payId) {
        switch (payId) {
            case 7: // 建设银行
                NavigationUtil.toCCBPay(this, rechargeInfo.getBankUrl());
                break;
            case 9: // 平安银行
                NavigationUtil.toPingAnPay(this, rechargeInfo.getBankUrl());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair requestCode 1 and resultCode 1 counts as a finished payment; every other
        // result leaves the screen open.
        if (requestCode == 1
                && resultCode == 1) {
            setResultOk();
        }
    }

    @Override
    public void showAccountBalance(BalanceInfo balanceInfo) {
        if (balanceInfo != null) {
            mBalanceAmount.setAmount(balanceInfo.getTotalAmount());
        }
    }

    @OnClick(R.id.recharge_confirm_pay)
    public void onSubmit() {
        // Clicks are not handled here directly; they enter the throttled stream set up in
        // bindListener.
        publishProcessor.onNext(mSubmitButton);
    }

    /**
     * Checks run in order, each showing its own toast. An amount of 0 fails as no option chosen,
     * and 0.5 passes that check but fails the minimum of 1. A payment id of -1, which
     * PayCategoryLayout holds before any list loads, fails the last check.
     */
    private boolean verifyData() {
        if (mRechargeAmount.getAmount() <= 0) {
            ToastUtil.showShortToast(R.string.recharge_no_selected_amount_option);
            return false;
        }
        if (mRechargeAmount.getAmount() < 1) {
            ToastUtil.showShortToast(R.string.recharge_min_amount);
            return false;
        }
        if (mPaymentsLayout.getPaymentId() <= 0) {
            ToastUtil.showShortToast(R.string.recharge_no_selected_payment);
            return false;
        }
        return true;
    }

    @Override
    protected void setResultOk() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_boolean", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.recharge_container)
    public void onClickRootPanel() {
        Util.hideSoftInputFromWindow(this);
    }

    @Override
    protected void onDestroy() {
        // The click stream is disposed before the presenter is unsubscribed, so a late click
        // cannot reach the presenter after destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
