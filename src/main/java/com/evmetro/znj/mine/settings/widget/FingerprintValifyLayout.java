/*
 * Full-screen fingerprint check shown above the user's avatar and nickname. Once the views are
 * bound, it schedules a recognition attempt 100 ms later, and the FingerprintCore reports each
 * outcome to this view through the listener callbacks. The core is created in the constructor and
 * registered with this view, and release() destroys it and sets the field to null. Success passes
 * 0 to Util.updateTimeStamp and closing from the toolbar passes 0 to TimeUtils.setTimeStamp; both
 * then dismiss the dialog set through setDialogPlus and release the core. Closing from the toolbar
 * also finishes the hosting activity.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class FingerprintValifyLayout extends FrameLayout implements FingerprintCore.IFingerprintResultListener {

    ToolbarActionbar mToolbar;
    SimpleDraweeView mAvatar;
    TextView mPhone;
    PlaceHolderTextView mLoginErrorTips;
    TextImageView mFingerprintTextView;
    TextView mSwithValifyWay;
    LinearLayout mDialogLayout;
    FrameLayout mDialogContainer;

    /**
     * Created in init() and set to null by release(); onCancel and release check for null before
     * using it.
     */
    FingerprintCore mFingerprintCore;
    SharedPreferenceManager preferenceManager;

    /**
     * Optional host dialog. releaseFingerprint dismisses it and destroys the core only when it has
     * been set.
     */
    private DialogPlus dialogPlus;

    public FingerprintValifyLayout(final Context context) {
        this(context, null);
    }

    public FingerprintValifyLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerprintValifyLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor delegates here, so the core exists and is registered before the views
        // are bound.
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before setUpView, which reads the toolbar, avatar, phone and dialog
        // views straight away.
        ButterKnife.bind(this);
        setUpView();
    }

    private void init() {
        preferenceManager = SharedPreferenceManager.instance();
        mFingerprintCore = new FingerprintCore(getContext());
        // Registers this view as the result listener, so the onAuthenticate* methods below receive
        // each outcome.
        mFingerprintCore.setFingerprintManager(this);
    }

    private void setUpView() {
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.setTitle(R.string.fingerprint_valify);
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View v) {
                // Tears down the dialog and core before the activity finishes.
                releaseFingerprint();
                TimeUtils.setTimeStamp(0L);
                ((BaseActivity) getContext()).finish();
                return true;
            }
        });
        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mPhone.setText(preferenceManager.getNickName());
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.getDimensionPixelSize(R.dimen.dp_4));
        ViewUtils.setBackgroundDrawable(mDialogLayout, drawable);

        // Posted on mPhone's queue with a 100 ms delay instead of being called directly while the
        // layout is still being set up.
        mPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFingerprintRecognition();
            }
        }, 100);
        // The switch-way link is hidden when Util reports no fingerprint password.
        if (!Util.hasFingerPrintPassword()) {
            mSwithValifyWay.setVisibility(GONE);
        }
    }

    /**
     * Acts only when a dialog was supplied. It dismisses the dialog and then destroys the core;
     * without a dialog the core stays alive.
     */
    private void releaseFingerprint() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
            release();
        }
    }

    public void onClickDialogContainer() {
        if (dialogPlus != null) dialogPlus.dismiss();
    }

    /**
     * Starts a new attempt and shows the dialog container. startFingerprintRecognition ignores the
     * call if authentication is already running.
     */
    public void onClickValifyFingerprint() {
        startFingerprintRecognition();
        mDialogContainer.setVisibility(VISIBLE);
    }

    public void switchValifyWay() {
    }

    /**
     * Hides the container and cancels any running authentication. The null check covers calls made
     * after release().
     */
    public void onCancel() {
        mDialogContainer.setVisibility(GONE);
        if (mFingerprintCore != null) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        // The time stamp is reset before teardown, and the dialog and core are released only if a
        // dialog was set.
        Util.updateTimeStamp(0L);
        releaseFingerprint();
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        // A failed match and an error show the same long toast; the helpId and errMsgId values are
        // not used.
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        ToastUtil.showLongToast(R.string.fingerprint_error);
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {

    }

    /**
     * Three outcomes. On an unsupported device it shows an error toast. With no enrolled
     * fingerprints it shows a toast whose text differs on API 23 (M) and above. Otherwise it
     * starts authentication only if none is running, so repeated calls do not restart it.
     */
    private void startFingerprintRecognition() {
        if (mFingerprintCore.isSupport()) {
            if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                ToastUtil.showShortToast(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? R.string.fingerprint_recognition_not_enrolled_1 : R.string.fingerprint_recognition_not_enrolled);
            } else if (!mFingerprintCore.isAuthenticating()) {
                mFingerprintCore.startAuthenticate();
            }
        } else {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
        }
    }

    /**
     * Any exception from onDestroy is printed and swallowed. The field is then set to null, so a
     * second call does nothing.
     */
    private void release() {
        if (mFingerprintCore != null) {
            try {
                mFingerprintCore.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFingerprintCore = null;
        }
    }

    /**
     * Must be called for releaseFingerprint and onClickDialogContainer to have any effect.
     */
    public void setDialogPlus(DialogPlus dialogPlus) {
        this.dialogPlus = dialogPlus;
    }
}
