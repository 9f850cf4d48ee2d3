/*
 * Hosts the two-step refund flow in refund_container. RefundFragment collects the refund,
 * ConfirmRefundFragment confirms and submits it, and the steps are switched by hiding one and
 * showing the other rather than by replacing. A single RefundPresenter is built with both
 * fragments. The getters here pass RefundFragment's current card, amount, fee and way to the
 * confirm step. Toolbar back and system back both go through onBack, which returns from the
 * confirm step before leaving, and the refundable amount from the launching intent is forwarded to
 * the refund record list.
 */
package com.evmetro.znj.mine.refund;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class RefundActivity extends BaseFinanceActivity<RefundContract.Presenter> implements RefundFragment.Callback {
    ToolbarActionbar mToolbar;

    RefundFragment refundFragment;
    ConfirmRefundFragment confirmRefundFragment;
    private RefundPresenter mPresenter;

    private double enableAmount;//可退金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbar();
        attachFragment();
    }

    private void setUpToolbar() {
        mToolbar.setTitle(R.string.refund);
        // The right-hand record link passes the refundable amount on to the refund list.
        mToolbar.setRightText(R.string.refund_record, R.color.font_color_e52f17_red, Util.getDimensionPixelSize(R.dimen.font_size_normal), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putDouble("intent_key_balance_amount", enableAmount);
                NavigationUtil.toRefundList(RefundActivity.this, bundle);
            }
        });
        mToolbar.setAdViewVisible(true);
        mToolbar.sendAdRequest(AdEnum.TUIKUAN_INDEX.getModule(), AdEnum.TUIKUAN_INDEX.getCode(), null);
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View view) {
                // Sends the toolbar back arrow through the same step-aware onBack as the system
                // back key.
                onBack();
                return true;
            }
        });
    }

    private void attachFragment() {
        // After recreation, the fragment manager still holds the fragments under these tags, so
        // they are reused rather than duplicated. Whether the first step is added again depends
        // only on whether the refund fragment is found.
        refundFragment = (RefundFragment) getSupportFragmentManager().findFragmentByTag("refund_fragment");
        confirmRefundFragment = (ConfirmRefundFragment) getSupportFragmentManager().findFragmentByTag("confirm_refund_fragment");
        boolean restored = refundFragment != null;
        if (refundFragment == null) {
            refundFragment = RefundFragment.newInstance();
        }
        // The confirm fragment is created here but is only added to the container on the first
        // onNextStep.
        if (confirmRefundFragment == null) {
            confirmRefundFragment = ConfirmRefundFragment.newInstance();
        }
        // The presenter is rebuilt on every onCreate with whichever fragment instances are in use.
        mPresenter = new RefundPresenter(refundFragment, confirmRefundFragment);
        if (!restored) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.refund_container, refundFragment, "refund_fragment")
                    .commit();
        }
    }

    private void initPresenter() {
        mPresenter = new RefundPresenter(refundFragment, confirmRefundFragment);
    }


    @Override
    protected void parserIntent() {
        // Defaults to 0 when the launching intent carries no amount.
        enableAmount = getIntent().getDoubleExtra("intent_key_amount", 0);
    }

    @Override
    public void onNextStep() {
        // The record link is hidden on the confirm step and shown again by onBack.
        mToolbar.setRightText(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding only once keeps a second call from inserting another copy under the same tag.
        if (!confirmRefundFragment.isAdded()) {
            transaction.add(R.id.refund_container, confirmRefundFragment, "confirm_refund_fragment");
        }
        transaction.hide(refundFragment)
                .show(confirmRefundFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // isVisible is false once the confirm fragment is hidden, so on the first step back
        // finishes the activity.
        if (confirmRefundFragment.isAdded() && confirmRefundFragment.isVisible()) {
            mToolbar.setRightText(true);
            getSupportFragmentManager().beginTransaction().hide(confirmRefundFragment)
                    .show(refundFragment).commit();
        } else {
            finish();
        }
    }

    public double getEnableAmount() {
        return enableAmount;
    }

    /**
     * These read RefundFragment's state at call time, and ConfirmRefundFragment calls them each
     * time it is shown.
     */
    public BankInfo getBankInfo() {
        return refundFragment.getBankInfo();
    }

    public double getRefundAmount() {
        return refundFragment.getRefundAmount();
    }

    public double getPoundageFee() {
        return refundFragment.getPoundageFee();
    }

    public int getRefundWay() {
        return refundFragment.getRefundWay();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the base class tears down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
