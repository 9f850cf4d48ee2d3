/*
 * Binds PhoneVCodeLayout's phone, code and obtain-button fields from its own children, and routes
 * button clicks to onClickObtainVCode; unbind clears them.
 */
package com.evmetro.znj.mine.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class PhoneVCodeLayout_ViewBinding implements Unbinder {
    private PhoneVCodeLayout target;

    private View reobtainView;

    /**
     * Used when the layout binds itself: the layout is both the owner of the fields and the view
     * searched for them.
     */
    public PhoneVCodeLayout_ViewBinding(PhoneVCodeLayout phoneVCodeLayout) {
        this(phoneVCodeLayout, phoneVCodeLayout);
    }

    public PhoneVCodeLayout_ViewBinding(final PhoneVCodeLayout target, View source) {
        this.target = target;

        target.mPhone = Utils.findRequiredViewAsType(source, R.id.confirm_refund_binded_phone,
                "field 'mPhone'", TextView.class);
        target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.confirm_refund_sms_verify_code,
                "field 'mVerifyCode'", EditText.class);
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is an AwesomeTextView.
        View view = Utils.findRequiredView(source, R.id.confirm_refund_reobtain,
                "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.confirm_refund_reobtain,
                "field 'mObtainVerifyCode'", AwesomeTextView.class);
        reobtainView = view;
        // Debouncing drops rapid repeat taps, so a quick double tap does not call
        // onClickObtainVCode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickObtainVCode();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneVCodeLayout target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mVerifyCode = null;
        target.mObtainVerifyCode = null;

        reobtainView.setOnClickListener(null);
        reobtainView = null;
    }
}
