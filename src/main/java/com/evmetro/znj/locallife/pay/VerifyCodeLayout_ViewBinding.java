/*
 * Connects VerifyCodeLayout's view fields to views found by id. It routes clicks on the resend and
 * confirm buttons to onClickObtainVCode and onConfirmClick, and ButterKnife.bind in the layout's
 * onFinishInflate creates it. Every lookup is required, so a layout missing one of these ids fails
 * at bind time. The two clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class VerifyCodeLayout_ViewBinding implements Unbinder {
    private VerifyCodeLayout target;

    private View view2131296783;
    private View view2131296761;

    public VerifyCodeLayout_ViewBinding(VerifyCodeLayout target) {
        // Uses the layout itself as the root to search for views.
        this(target, target);
    }

    public VerifyCodeLayout_ViewBinding(final VerifyCodeLayout target, View source) {
        this.target = target;

        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageview, "field 'mCloseButton'", ImageView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.dialog_tips, "field 'mTips'", BabushkaText.class);
        target.mInputVCodeEditText = Utils.findRequiredViewAsType(source, R.id.dialog_input_verify_code, "field 'mInputVCodeEditText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
        view2131296783 = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap cannot start two
        // countdowns or send two confirm calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickObtainVCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm_button, "field 'mConfirmButton' and method 'onConfirmClick'");
        target.mConfirmButton = Utils.castView(view, R.id.dialog_confirm_button, "field 'mConfirmButton'", AwesomeTextView.class);
        view2131296761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCodeLayout target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseButton = null;
        target.mTips = null;
        target.mInputVCodeEditText = null;
        target.mObtainVerifyCode = null;
        target.mConfirmButton = null;

        // The listeners are removed so the views no longer reference the layout after unbinding.
        view2131296783.setOnClickListener(null);
        view2131296783 = null;
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
    }
}
