/*
 * Connects FingerprintValifyLayout to its views for ButterKnife. The constructor finds each
 * required view by resource id under the source view and casts it into the target's
 * package-private fields. It also attaches debounced click listeners that forward to the layout's
 * handler methods. The four clickable views are kept in fields so that unbind can detach their
 * listeners later. unbind clears the target's fields and those listeners, and it can run only
 * once.
 */
package com.evmetro.znj.mine.settings.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FingerprintValifyLayout_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value means the bindings are
     * already cleared.
     */
    private FingerprintValifyLayout target;

    /**
     * Views that received click listeners, kept only so that unbind can remove those listeners.
     */
    private View view2131298909;
    private View view2131298913;
    private View view2131296908;
    private View view2131296916;

    public FingerprintValifyLayout_ViewBinding(FingerprintValifyLayout target) {
        // Uses the layout itself as the source, so lookups search the layout and its descendants.
        this(target, target);
    }

    public FingerprintValifyLayout_ViewBinding(final FingerprintValifyLayout target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.unlock_login_head_img, "field 'mAvatar'", SimpleDraweeView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.unlock_login_phone, "field 'mPhone'", TextView.class);
        target.mLoginErrorTips = Utils.findRequiredViewAsType(source, R.id.unlock_login_error_tips, "field 'mLoginErrorTips'", PlaceHolderTextView.class);
        // This view serves both a field and a click method. It is looked up once, then cast and
        // given a listener, and the description names both for error reporting.
        view = Utils.findRequiredView(source, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView' and method 'onClickValifyFingerprint'");
        target.mFingerprintTextView = Utils.castView(view, R.id.unlock_login_fingerprint, "field 'mFingerprintTextView'", TextImageView.class);
        view2131298909 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls onClickValifyFingerprint only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickValifyFingerprint();
            }
        });
        view = Utils.findRequiredView(source, R.id.unlock_switch_login_way, "field 'mSwithValifyWay' and method 'switchValifyWay'");
        target.mSwithValifyWay = Utils.castView(view, R.id.unlock_switch_login_way, "field 'mSwithValifyWay'", TextView.class);
        view2131298913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchValifyWay();
            }
        });
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_valify_box, "field 'mDialogLayout'", LinearLayout.class);
        // Taps on the container forward to onClickDialogContainer, which dismisses the host dialog
        // when one is set.
        view = Utils.findRequiredView(source, R.id.fingerprint_valify_container, "field 'mDialogContainer' and method 'onClickDialogContainer'");
        target.mDialogContainer = Utils.castView(view, R.id.fingerprint_valify_container, "field 'mDialogContainer'", FrameLayout.class);
        view2131296916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDialogContainer();
            }
        });
        // The cancel button has no field on the target. It is looked up only to attach onCancel
        // and is stored so that unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.finger_print_cancel, "method 'onCancel'");
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        FingerprintValifyLayout target = this.target;
        // Because target is set to null on the first call, a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the layout's view fields are null, so any handler that reads them would
        // fail.
        target.mToolbar = null;
        target.mAvatar = null;
        target.mPhone = null;
        target.mLoginErrorTips = null;
        target.mFingerprintTextView = null;
        target.mSwithValifyWay = null;
        target.mDialogLayout = null;
        target.mDialogContainer = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners hold on to the target.
        view2131298909.setOnClickListener(null);
        view2131298909 = null;
        view2131298913.setOnClickListener(null);
        view2131298913 = null;
        view2131296916.setOnClickListener(null);
        view2131296916 = null;
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
    }
}
