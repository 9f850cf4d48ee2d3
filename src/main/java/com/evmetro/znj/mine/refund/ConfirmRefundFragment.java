/*
 * Confirmation step of a refund: it shows the chosen bank card, refund amount, fee and
 * arrival-time text, all read from the hosting RefundActivity. onNextClick first requires a
 * payment password to exist. When amount plus fee reaches 1000, it also requires a non-empty SMS
 * code, which the presenter checks; success arrives in showCheckVCodeSuccess. Both paths open
 * PaymentActivity with request code 4, and the password it returns is sent with the refund to the
 * presenter. The fragment must be hosted by RefundActivity, because showContent casts the context
 * to it.
 */
package com.evmetro.znj.mine.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseWithDialogFragment;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class ConfirmRefundFragment extends BaseWithDialogFragment<RefundContract.Presenter>
        implements RefundContract.ConfirmRefundView {

    RefundContract.Presenter mPresenter;
    BankCardLayout mBankLayout;
    MoneyTextView mRefundAmount;
    MoneyTextView mRefundPoundage;
    TextView mArriveTime;

    PhoneVCodeLayout mPhoneVCodeLayout;

    private RefundActivity activity;

    /**
     * Threshold for the SMS code: a total of refund plus fee at or above this value shows the code
     * field and requires a code.
     */
    private final double ONE_THOUSAND = 1000;


    public static ConfirmRefundFragment newInstance() {
        return new ConfirmRefundFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PhoneVCodeLayout calls this after starting its countdown when its obtain-code button is
        // tapped. The bound phone number is then sent to the presenter to request a code.
        mPhoneVCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.obtainVerifyCode(mPhoneVCodeLayout.getPhone());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContent();
    }

    private void showContent() {
        // Every value comes from the activity, which reads it from RefundFragment, so this runs
        // again each time the fragment is shown.
        activity = (RefundActivity) getContext();
        BankInfo info = activity.getBankInfo();
        mBankLayout.setConfirmRefundData(info);
        // For example, a refund of 990 with a fee of 10 totals 1000 and shows the code field,
        // while 980 plus 10 totals 990 and hides it.
        double verifyMoney = Tool.add(activity.getRefundAmount(), activity.getPoundageFee(), 2);
        boolean isNeedVerification = verifyMoney >= ONE_THOUSAND;
        mPhoneVCodeLayout.setVisibility(isNeedVerification ? View.VISIBLE : View.GONE);

        mRefundAmount.setAmount(activity.getRefundAmount());
        mRefundPoundage.setAmount(activity.getPoundageFee());

        // Only the lowest bit of the refund way picks the text. Way 3 is odd and gets
        // refund_amount_way_6; way 2 gets refund_amount_way_5.
        int resId = (activity.getRefundWay() & 1) == 1
                ? R.string.refund_amount_way_6 : R.string.refund_amount_way_5;
        mArriveTime.setText(resId);

    }

    @Override
    public void setPresenter(RefundContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the code countdown and re-enables the obtain button. Showing again reloads
        // the amounts and card, which may have changed on the first step.
        if (hidden) {
            mPhoneVCodeLayout.cancelCountDown();
        } else {
            showContent();
        }
    }


    @Override
    public void showCheckVCodeSuccess() {
        inputPayPassword();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_refund;
    }


    private void showSetPayPasswordDialog() {
        String title = Util.getString(R.string.set_pay_pwd_tips);
        String confirmTxt = Util.getString(R.string.to_set_str);
        DialogUtil.showConfirmDialog(getContext(), title, confirmTxt, new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.setPaymentPassword(getContext());
            }
        });
    }

    /**
     * Bound to the next button by the view binding. The total here is read back from the amount
     * views that showContent filled from the activity.
     */
    public void onNextClick() {
        if (!SharedPreferenceManager.instance().getHasPayPassword()) {
            showSetPayPasswordDialog();
            return;
        }
        double verifyMoney = Tool.add(mRefundAmount.getAmount(), mRefundPoundage.getAmount(), 2);
        boolean isNeedVerification = verifyMoney >= ONE_THOUSAND;
        if (isNeedVerification) {
            // With an empty code nothing is sent, and a toast asks for the code instead.
            if (StringUtils.isEmpty(mPhoneVCodeLayout.getVerifyCode())) {
                ToastUtil.showShortToast(R.string.toast_input_verification_code);
                return;
            }
            mPresenter.checkVerifyCode(mPhoneVCodeLayout.getPhone(), mPhoneVCodeLayout.getVerifyCode());
        } else {
            inputPayPassword();
        }
    }

    @Override
    protected void onRetryInputPayPwd() {
        inputPayPassword();
    }

    private void inputPayPassword() {
        // Request code 4 ties the result to onActivityResult. The total passed includes the fee,
        // and a true flag goes with it under intent_key_boolean.
        Intent intent = new Intent(activity, PaymentActivity.class);
        Bundle bundle = new Bundle();
        double verifyMoney = Tool.add(mRefundAmount.getAmount(), mRefundPoundage.getAmount(), 2);
        bundle.putDouble("intent_key_balance_amount", verifyMoney);
        bundle.putBoolean("intent_key_boolean", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No returned data means no password came back, so nothing is submitted.
        if (data == null) {
            return;
        }
        if ( requestCode == 4) {
            BankInfo bankInfo = activity.getBankInfo();
            // When no bank card is selected, card id 0 is sent.
            int bankCardId = bankInfo == null ? 0 : bankInfo.getId();
            String password = data.getStringExtra("intent_key_string");
            // The amount submitted is the refund amount alone, without the fee, together with the
            // refund way.
            mPresenter.submitRefundRequest(mPhoneVCodeLayout.getPhone(), bankCardId,
                    activity.getRefundAmount(), password, activity.getRefundWay());
        }
    }

    @Override
    public void showRufundSuccess() {
        // Ends the whole refund flow by finishing the activity, not just this step.
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_submit_success));
        activity.finish();
    }
}
