/*
 * Runs a refund form: it shows the available balance and the bound bank card, reads an amount,
 * picks a free or normal refund way, and shows the fee for that way. The presenter is asked for
 * data in onActivityCreated and answers through the show* callbacks. The fee is worked out again
 * when the amount changes, when the rate arrives and when a way is picked in the options dialog. A
 * bank card can come in through an EventBus event or through an activity result with request code
 * 1. onNextClick checks the form and then tells the host Callback.
 */
package com.evmetro.znj.mine.refund;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundFragment extends BaseFragment<RefundContract.Presenter>
        implements RefundContract.RefundView {

    /**
     * View fields are set by RefundFragment_ViewBinding and set back to null by its unbind.
     */
    BankCardLayout mBankCardContainer;
    MoneyTextView mMaxRefundAmount;
    AmountEditText mEditText;
    RefundFreeTimesLayout mFreeRefundCount;
    TextImageView mRefundWay;
    MoneyTextView mRefundPoundageFee;
    ImageView mCheckbox;
    TextView mRefundTips;

    /**
     * Days of the month on which a free refund is allowed; setRefundWay compares against them.
     */
    public final int DAY_1 = 1;
    public final int DAY_16 = 16;
    /**
     * Floor for any fee above zero; a zero fee stays zero.
     */
    private final double MIN_POUNDAGE_FEE = 10.0;
    private RefundContract.Presenter mPresenter;
    private Callback callback;
    private RefundWayOptionsLayout mRefundOptionsView;
    /**
     * Upper limit used by checkParams; it comes from the host activity or from showAccountBalance.
     */
    private double enableBalanceAmount;
    /**
     * Zero until showRefundPoundageFeeRate runs; while it is zero, each amount change asks the
     * presenter for the rate again.
     */
    private double poundageFeeRate;
    /**
     * Set by onClickRefundWay; the options listener dismisses it, so a way is picked only after
     * the dialog has been shown.
     */
    private DialogPlus mDialogPlus;

    public RefundFragment() {
        // Required empty public constructor
    }

    public static RefundFragment newInstance() {
        return new RefundFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only if the host implements Callback; otherwise onNextClick checks the form and then
        // does nothing.
        if (context instanceof Callback) {
            this.callback = (Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onAddBankCardEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The host must be a RefundActivity or this cast throws; a value of zero or less makes
        // onActivityCreated fetch the balance.
        this.enableBalanceAmount = ((RefundActivity) getContext()).getEnableAmount();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The agreement starts accepted; checkParams reads this selected state.
        mCheckbox.setSelected(true);
        mMaxRefundAmount.setAmount(enableBalanceAmount);
        // Shows the add-card prompt until showBankInfo replaces it.
        mBankCardContainer.showAddBankCard();
        // Must run before presenter callbacks, since setRefundWay and getRefundWay use
        // mRefundOptionsView; onActivityCreated, which makes the requests, runs after this.
        initRefundOptions();
        bindListener();
    }

    private void bindListener() {
        mEditText.setOnAmountChangeListener(new AmountEditText.OnAmountChangeListener() {
            @Override
            public void setAmount(double amount) {
                // With a known rate the fee is worked out here; otherwise the rate is requested,
                // and its reply in showRefundPoundageFeeRate works out the fee.
                if (poundageFeeRate > 0) {
                    caclRefundPoundageFee();
                } else {
                    try {
                        // A failing request is only printed, so the shown fee stays as it was.
                        mPresenter.getRefundPoundageFeeRatio();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field puts the cursor after the trimmed text.
                String trim = mEditText.getText().toString().trim();
                if (!StringUtils.isEmpty(trim)) {
                    mEditText.setSelection(trim.length());
                }
            }
        });

        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selected state and swaps the icon to match.
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                mCheckbox.setImageResource(selected ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
            }
        });

        mBankCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bound account, real-name status is checked first (answer in
                // showHasAuthentication); otherwise another card is picked and comes back in
                // onActivityResult with request code 1.
                if (StringUtils.isEmpty(mBankCardContainer.getBankAccount())) {
                    mPresenter.checkRealNameAuthStatus();
                } else {
                    Intent intent = new Intent(getContext(), MyBankCardActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void initRefundOptions() {
        // Inflated once with no parent and reused each time the dialog opens, so the chosen way
        // stays between openings.
        mRefundOptionsView = (RefundWayOptionsLayout) LayoutInflater.
                from(getContext()).inflate(R.layout.dialog_refund_way_options, null);
        mRefundOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other id leaves the text as it is, but the fee is still worked out again and
                // the dialog closed.
                switch (view.getId()) {
                    case R.id.radio_button_free:
                        mRefundWay.setText(R.string.refund_amount_way_1);
                        break;
                    case R.id.radio_button_normal:
                        mRefundWay.setText(R.string.refund_amount_way_2);
                        break;
                }
                caclRefundPoundageFee();
                mDialogPlus.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a presenter, no data is requested at all.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getRefundBankInfo();
        mPresenter.getData();
        mPresenter.getRefundPoundageFeeRatio();
        mPresenter.getRefundTips();
        // The balance is fetched only when the host activity gave none.
        if (enableBalanceAmount <= 0) {
            mPresenter.getAccountBalance();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    public void setPresenter(RefundContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Free only if the day is 1 or 16 and free times remain: day 16 with 2 times gives way 1; day
     * 15, or day 1 with 0 times, gives way 2.
     */
    private void setRefundWay(int RefundCount, int timeStamp) {
        int day = TimeUtils.getDay(timeStamp);
        boolean canFreeRefund = (day == DAY_1 || day == DAY_16) && RefundCount > 0;
        mRefundWay.setText(canFreeRefund ? R.string.refund_amount_way_1 : R.string.refund_amount_way_2);
        mRefundOptionsView.setIsFreeRefund(canFreeRefund);
    }

    @Override
    public void showContent(RefundItem data) {
        int freeRefundTimes = data.getFreeRefundTimes();
        setRefundWay(freeRefundTimes, data.getTimeStamp());
        mFreeRefundCount.setText(data.getFreeRefundDateline(), freeRefundTimes);
    }

    @Override
    public void showBankInfo(BankInfo info) {
        mBankCardContainer.showRefundData(info);
    }

    /**
     * Fee equals amount times rate through Tool.multiply with 2, raised to the floor if smaller:
     * with rate 0.006, 1000 gives 6 and is raised to 10, 2000 gives 12, and 0 stays 0.
     */
    public void caclRefundPoundageFee() {
        double result = 0;
        // Any way value with the lowest bit set counts as free.
        boolean isFreeRefund = (getRefundWay() & 1) == 1;  // 免费提现不收手续费
        if (!isFreeRefund) {
            result = Tool.multiply(getRefundAmount(), poundageFeeRate, 2);
            if (result > 0 && result < MIN_POUNDAGE_FEE) {//最低提现手续费
                result = MIN_POUNDAGE_FEE;
            }
        }
        mRefundPoundageFee.setAmount(result);
    }

    @Override
    public void showRefundPoundageFeeRate(double rate) {
        // Once stored, later amount changes work out the fee here without asking the presenter.
        this.poundageFeeRate = rate;
        caclRefundPoundageFee();
    }

    public void onClickRefundWay() {
        mDialogPlus = DialogUtil.showRefundWayOptions(getContext(), mRefundOptionsView);
    }

    @Override
    public void showHasAuthentication(boolean hasAuthentication) {
        // If verified, the user goes straight to adding a card; otherwise confirming opens
        // real-name verification.
        if (hasAuthentication) {
            NavigationUtil.toAddBank2(getContext());
        } else {
            DialogUtil.showConfirmDialog(getContext(),
                    Util.getString(R.string.refund_real_name_auth),
                    Util.getString(R.string.confirm_2), new ConfirmCallBack() {
                        @Override
                        public void callBack() {
                            NavigationUtil.realNameAuthentication(getContext(), true);
                        }
                    });
        }
    }

    @Override
    public void showHasAuthentication(final String msg) {
        // Confirming only shows msg, and only when it is not empty.
        DialogUtil.showConfirmDialog(getContext(),
                Util.getString(R.string.refund_real_name_auth),
                Util.getString(R.string.confirm_2), new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtil.showShortToast(msg);
                        }
                    }
                });
    }

    @Override
    public void showAccountBalance(BalanceInfo info) {
        // Replaces the limit that checkParams uses.
        enableBalanceAmount = info.getAvailableAmount();
        mMaxRefundAmount.setAmount(enableBalanceAmount);
    }

    @Override
    public void showRefundTips(String tips) {
        // Empty tips keep the text already in the layout.
        if (!StringUtils.isEmpty(tips)) {
            mRefundTips.setText(tips);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast. For way 0 the fee is added before
     * comparing with the balance: amount 100, fee 10, balance 105 gives 110 and fails. Amounts
     * below 1 fail.
     */
    private boolean checkParams() {
        boolean result = true;
        if (!mCheckbox.isSelected()) {
            result = false;
            ToastUtil.showShortToast(R.string.refund_agreement_tips);
        } else if (StringUtils.isEmpty(mBankCardContainer.getBankAccount())) {
            result = false;
            ToastUtil.showShortToast(R.string.refund_no_bank_tips);
        } else if (StringUtils.isEmpty(mEditText.getString())) {
            result = false;
            ToastUtil.showShortToast(R.string.refund_no_input_amount_tips);
        } else {
            double amount = getRefundAmount();
            if (amount < 1) {
                result = false;
                ToastUtil.showShortToast(R.string.refund_amount_less_than_1_tips);
            } else {
                double money = getRefundWay() == 0 ?
                        Tool.add(mRefundPoundageFee.getAmount(), amount, 2) : amount;
                if (money > enableBalanceAmount) {
                    result = false;
                    ToastUtil.showShortToast(R.string.refund_amount_more_than_balance_tips);
                }
            }
        }
        return result;
    }

    public void onNextClick() {
        if (!checkParams()) {
            return;
        }
        // The host is told only if it implemented Callback and is still attached.
        if (callback != null) {
            callback.onNextStep();
        }
    }

    public void onRefundProtocolClick() {
        Bundle bundle = new Bundle();
        // Title and address keys for the agreement screen.
        bundle.putString("key_title", Util.getString(R.string.refund_protocol));
        bundle.putString("key_url", Constants.Agreement.REFUND_AGREEMENT);
        NavigationUtil.toUserAgreement(getContext(), bundle);
    }

    public void onClickPanel() {
        Util.hideSoftInputFromWindow(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBankCardEvent(AddBankCardEvent event) {
        // Delivered on the main thread, so the card layout can be updated directly.
        showBankInfo(event.getBankInfo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored; request code 1 matches the bank card click.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            BankInfo bankInfo = data.getParcelableExtra("intent_key_object");
            showBankInfo(bankInfo);
        }
    }

    public void onTelClick() {
        // The call is placed only once CALL_PHONE is granted.
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:4000000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the refused permissions.
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * These getters read the views at call time, so they work only while the views are bound.
     */
    public BankInfo getBankInfo() {
        return mBankCardContainer.getBankInfo();
    }

    public double getRefundAmount() {
        return mEditText.getAmount();
    }

    public double getPoundageFee() {
        return mRefundPoundageFee.getAmount();
    }

    public int getRefundWay() {
        return mRefundOptionsView.getRefundWay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so no Callback runs after detach.
        this.callback = null;
    }

    /**
     * Implemented by the host to take the next step after the form passes checkParams.
     */
    public interface Callback {
        void onNextStep();
    }
}
