/*
 * Lets the user turn the fingerprint password on or off. The toggle image first shows the flag
 * kept in SharedPreferenceManager. A tap checks that the device supports fingerprints and has one
 * enrolled, then opens a dialog and starts FingerprintCore authentication, with this activity as
 * the result listener. A success flips the stored flag and the image. Each failure uses up one of
 * three attempts and reopens the dialog after 300 ms until none are left. Error ids of 7 or more
 * close the dialog.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

public class FingerPrintPasswordActivity extends BaseActivity implements FingerprintCore.IFingerprintResultListener {

    @BindView(R.id.fingerprint_toggle_button)
    ImageView mToggleButton;
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    private FingerprintCore mFingerprintCore;
    /**
     * Failed attempts left in the current round. It reaches 0 after three failures and is reset to
     * 3 on the next tap.
     */
    protected int mNumRemainAttempts = 3;
    private DialogPlus dialogPlus;
    private SharedPreferenceManager preferenceManager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_print_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The core must exist before any click handler or callback uses it.
        initFingerprintCore();
        mToolbar.setTitle(R.string.settings_fingerprint_pwd_config);
        preferenceManager = SharedPreferenceManager.instance();
        boolean hasFingerPrintPassword = preferenceManager.getHasFingerPrintPassword();
        mToggleButton.setImageResource(hasFingerPrintPassword ? R.drawable.toggle_on : R.drawable.toggle_off);
    }

    private void initFingerprintCore() {
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintManager(this);
    }

    @OnClick(R.id.fingerprint_toggle_button)
    public void onToggleClick() {
        if (mNumRemainAttempts <= 0) {
            mNumRemainAttempts = 3;
        }
        if (!mFingerprintCore.isSupport()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
            return;
        }

        if (!mFingerprintCore.isHasEnrolledFingerprints()) {
            ToastUtil.showShortToast(Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.M ? R.string.fingerprint_recognition_not_enrolled_1
                    : R.string.fingerprint_recognition_not_enrolled);
            return;
        }
        // Closing the dialog in any way cancels the running authentication, so a dismissed dialog
        // never leaves the sensor listening.
        dialogPlus = DialogUtil.showFingerPasswordDialog(this, 1, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                if (mFingerprintCore != null) {
                    mFingerprintCore.cancelAuthenticate();
                }
            }
        });
        startFingerprintRecognition();
    }

    private void startFingerprintRecognition() {
        // The checks are repeated here because the retry path also comes through this method.
        if (mFingerprintCore.isSupport()) {
            if (!mFingerprintCore.isHasEnrolledFingerprints()) {
                ToastUtil.showShortToast(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? R.string.fingerprint_recognition_not_enrolled_1 :
                        R.string.fingerprint_recognition_not_enrolled);
                return;
            }

            // Skips starting again when a session is already running.
            if (!mFingerprintCore.isAuthenticating()) {
                mFingerprintCore.startAuthenticate();
            }
        } else {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
        }
    }

    @Override
    public void onAuthenticateSuccess() {
        // Closes the dialog and cancels authentication before the flag changes. A success turns
        // the password off if it was on, and on if it was off.
        dismiss();
        if (preferenceManager.getHasFingerPrintPassword()) {
            preferenceManager.removeFingerprintPassword();
            mToggleButton.setImageResource(R.drawable.toggle_off);
        } else {
            mToggleButton.setImageResource(R.drawable.toggle_on);
            preferenceManager.setFingerPrintPassword(true);
        }
    }


    @Override
    public void onAuthenticateFailed(int helpId) {
        // Meizu devices only close the dialog, as the comment below notes; other devices also
        // cancel authentication.
        if (Build.BRAND.equals("Meizu")) {
            //魅族机型只关闭弹框，不取消指纹认证
            dismissMeizu();
        } else {
            dismiss();
        }
        // From 3, a failure leaves 2 and shows a retry; the next leaves 1 and shows a retry. The
        // third leaves 0, which cancels authentication and shows an error toast. Math.max keeps
        // the count from going below 0.
        mNumRemainAttempts = Math.max(0, --mNumRemainAttempts);
        if (mNumRemainAttempts > 0) {
            showRetryDialog();
        }
        if (mNumRemainAttempts <= 0) {
            if (mFingerprintCore != null) {
                mFingerprintCore.cancelAuthenticate();
            }
            ToastUtil.showShortToast(R.string.fingerprint_error);
        }
    }

    private void showRetryDialog() {
        // Reopens the dialog after 300 ms and runs only while the toggle view's handler is alive.
        mToggleButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                createRetryDialog();
            }
        }, 300);
    }

    private void createRetryDialog() {
        // Uses the same cancel-on-dismiss rule as the first dialog.
        dialogPlus = DialogUtil.showFingerPasswordDialog(this, 2, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                if (mFingerprintCore != null) {
                    mFingerprintCore.cancelAuthenticate();
                }
            }
        });
        if (mFingerprintCore != null) {
            startFingerprintRecognition();
        }
    }

    private void dismiss() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
        if (mFingerprintCore != null) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    private void dismissMeizu() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        // Lower error ids are ignored. For 7 or more, the dialog closes after 300 ms and a toast
        // says the retry limit was reached.
        if (errMsgId >= 7) {
            //延迟关闭弹框
            mToggleButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 300);
            ToastUtil.showShortToast(R.string.toast_retry_error_over);

        }
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {
        Logger.d("onStartAuthenticateResult>>>>>>>>>>>>>>>>>");
    }

    @Override
    protected void onDestroy() {
        if (mFingerprintCore != null) {
            // A failing onDestroy in the core is logged so that super.onDestroy still runs. The
            // field is nulled afterwards, so later dismiss callbacks skip cancelAuthenticate.
            try {
                mFingerprintCore.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFingerprintCore = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.finger_print_agreement)
    void toFingerPrintAgreement() {
        // The title and agreement URL go to the agreement screen under the keys key_title and
        // key_url.
        Bundle bundle = new Bundle();
        bundle.putString("key_title",
                Util.getString(R.string.settings_fingerprint_protocol));
        bundle.putString("key_url", Constants.Agreement.FINGER_PRINT_AGREEMENT);
        NavigationUtil.toUserAgreement(FingerPrintPasswordActivity.this, bundle);
    }
}
