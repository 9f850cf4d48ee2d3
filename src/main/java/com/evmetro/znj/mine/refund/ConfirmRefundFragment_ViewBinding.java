/*
 * Connects ConfirmRefundFragment's view fields to views in its layout by id, and routes the next
 * button's clicks to onNextClick; unbind reverses both. mPresenter is not touched here and is set
 * separately through setPresenter.
 */
package com.evmetro.znj.mine.refund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class ConfirmRefundFragment_ViewBinding implements Unbinder {
    private ConfirmRefundFragment target;

    private View confirmRefundNextView;

    public ConfirmRefundFragment_ViewBinding(final ConfirmRefundFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or the view has another
        // type, so these fields are non-null after construction.
        target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.confirm_refund_bank_card_layout,
                "field 'mBankLayout'", BankCardLayout.class);
        target.mRefundAmount = Utils.findRequiredViewAsType(source, R.id.confirm_refund_amount,
                "field 'mRefundAmount'", MoneyTextView.class);
        target.mRefundPoundage = Utils.findRequiredViewAsType(source, R.id.confirm_refund_poundage,
                "field 'mRefundPoundage'", MoneyTextView.class);
        target.mArriveTime = Utils.findRequiredViewAsType(source, R.id.confirm_order_arrive_time,
                "field 'mArriveTime'", TextView.class);
        target.mPhoneVCodeLayout = Utils.findRequiredViewAsType(source, R.id.phone_vcode_container,
                "field 'mPhoneVCodeLayout'", PhoneVCodeLayout.class);
        View view = Utils.findRequiredView(source, R.id.confirm_refund_next, "method 'onNextClick'");
        confirmRefundNextView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run
        // onNextClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmRefundFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBankLayout = null;
        target.mRefundAmount = null;
        target.mRefundPoundage = null;
        target.mArriveTime = null;
        target.mPhoneVCodeLayout = null;

        // Removing the listener drops the button's reference to the fragment through it.
        confirmRefundNextView.setOnClickListener(null);
        confirmRefundNextView = null;
    }
}
