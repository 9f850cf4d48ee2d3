/*
 * Drives a fingerprint unlock screen. After the view is built it waits 300 ms, shows a prompt
 * dialog and starts sensor authentication through a FingerprintCore, which reports back to this
 * fragment as its listener. A match closes the prompt and notifies the host through
 * UnLockCallback. Failures count down a per-session attempt budget: a retry prompt restarts
 * recognition until the budget is spent, and then a dialog offers another login method. Each
 * prompt's dismiss listener cancels authentication. The core is released in onDestroy, and the
 * callback is cleared in onDetach.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 指纹解锁登录
 */
public class FingerprintLoginFragment extends BaseFragment implements FingerprintCore.IFingerprintResultListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.unlock_login_head_img)
    SimpleDraweeView mAvatar;

    @BindView(R.id.unlock_login_phone)
    TextView mPhone;

    @BindView(R.id.unlock_login_error_tips)
    PlaceHolderTextView mLoginErrorTips;

    @BindView(R.id.unlock_login_fingerprint)
    TextImageView mFingerprintTextView;

    FingerprintCore mFingerprintCore;
    private SharedPreferenceManager preferenceManager;
    DialogPlus dialogPlus;
    /**
     * Starts at 3. onAuthenticateFailed lowers it but never below 0, and a fingerprint tap puts it
     * back to 3 only once it is exhausted.
     */
    protected int mNumRemainAttempts = 3;//本次登录剩余尝试次数
    UnLockCallback mCallback;

    public static FingerprintLoginFragment newInstance() {
        return new FingerprintLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is set only when the host implements UnLockCallback; otherwise success and
        // switch-way events are dropped, since every use checks for null.
        if (context instanceof UnLockCallback) {
            mCallback = (UnLockCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        // Runs 300 ms later. The getContext() check skips the prompt and recognition if the
        // fragment has been detached by then, because the dialog is built from getContext().
        mPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                showFingerPwdDialog();
                startFingerprintRecognition();
            }
        }, 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unlock_login;
    }

    private void init() {
        preferenceManager = SharedPreferenceManager.instance();
        // Runs from onCreate, after onAttach, so the context is available. Registering this
        // fragment as the listener makes the onAuthenticate callbacks below arrive here.
        mFingerprintCore = new FingerprintCore(getContext());
        mFingerprintCore.setFingerprintManager(this);
    }

    private void setUpView() {
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.setTitle(R.string.settings_fingerprint_login);
        mToolbar.setRightText(R.string.register, R.color.font_color_e52f17_red, Util.getDimensionPixelSize(R.dimen.font_size_normal), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.redirectLogin(getContext());
            }
        });
        mAvatar.setImageURI(preferenceManager.getHeadImgUrl());
        mPhone.setText(preferenceManager.getNickName());

        mFingerprintTextView.setVisibility(View.VISIBLE);
    }


    /**
     * 指纹解锁认证
     */
    @OnClick(R.id.unlock_login_fingerprint)
    public void onClickFingerprintAuth() {
        // Only an exhausted budget is reset; a tap while attempts remain keeps the current count.
        if(mNumRemainAttempts <= 0)
            mNumRemainAttempts = 3;
        showFingerPwdDialog();
        startFingerprintRecognition();
    }

    private void showFingerPwdDialog() {
        // Passes 1 as the dialog variant, where the retry prompt passes 2 and the switch dialog
        // passes 3. The dialog is kept in dialogPlus so that success and dismiss() can close it.
        dialogPlus = DialogUtil.showFingerPasswordDialog(getContext(), 1, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                mFingerprintCore.cancelAuthenticate();
            }
        });
    }

    /**
     * 切换登录方式
     */
    @OnClick(R.id.unlock_switch_login_way)
    public void onSwitchLoginWayClick() {
        if(mCallback != null) {
            mCallback.onSwitchLoginWay(true);
        }
    }

    private void startFingerprintRecognition() {
        // There are three outcomes. An unsupported device gets an error toast. A device with no
        // enrolled fingerprints gets a toast chosen by SDK level (23 and above, or below) and
        // returns without authenticating. Otherwise authentication starts unless a session is
        // already running, so repeated calls never open a second session.
        if (mFingerprintCore.isSupport()) {
            if(!mFingerprintCore.isHasEnrolledFingerprints()) {
                int messageId;
                if (Build.VERSION.SDK_INT >= 23) {
                    messageId = R.string.fingerprint_recognition_not_enrolled_1;
                } else {
                    messageId = R.string.fingerprint_recognition_not_enrolled;
                }
                ToastUtil.showShortToast(messageId);
                return;
            }
            if (!mFingerprintCore.isAuthenticating()) {
                mFingerprintCore.startAuthenticate();
            }
        } else {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_device_support_error));
        }
    }

    @Override
    public void onStartAuthenticateResult(boolean isSuccess) {

    }

    @Override
    public void onAuthenticateSuccess() {
        // Closing the prompt also fires its dismiss listener, which cancels authentication.
        dialogPlus.dismiss();
        if(mCallback != null) {
            mCallback.onSuccessUnlock();
        }
    }

    @Override
    public void onAuthenticateFailed(int helpId) {
        // Closes the prompt and cancels the session before counting. For example, with 3 remaining
        // the first failure leaves 2 and shows the retry prompt; the third failure leaves 0 and
        // shows the switch dialog instead.
        dismiss();
        if (mNumRemainAttempts > 0) {
            mNumRemainAttempts--;
        }
        if (mNumRemainAttempts > 0) {
            showRetryDialog();
        } else {
            showSwitchLoginWayDialog();
        }
    }

    private void showSwitchLoginWayDialog() {
        // This dialog is not stored in dialogPlus, so dismiss() does not reach it. Its button goes
        // through onSwitchLoginWayClick, which needs the host callback.
        DialogUtil.showFingerPasswordDialog(getContext(), 3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchLoginWayClick();
            }
        }, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                if (mFingerprintCore!=null){
                    mFingerprintCore.cancelAuthenticate();
                }
            }
        });
    }

    private void showRetryDialog() {
        // The retry prompt appears 300 ms after the failed prompt was closed, and it is skipped if
        // the fragment has lost its context by then.
        mPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                createRetryDialog();
            }
        }, 300);
    }

    private void createRetryDialog() {
        dialogPlus = DialogUtil.showFingerPasswordDialog(getContext(), 2, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                if (mFingerprintCore!=null){
                    mFingerprintCore.cancelAuthenticate();
                }
            }
        });
        // Recognition restarts along with the retry prompt. The null check skips it once release()
        // has cleared the core.
        if (mFingerprintCore!=null){
            startFingerprintRecognition();
        }
    }

    private void dismiss() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
        if (mFingerprintCore!=null){
            mFingerprintCore.cancelAuthenticate();
        }
    }

    @Override
    public void onAuthenticateError(int errMsgId) {
        // The check uses >= against the lockout code, so that code or any larger one closes the
        // prompt 300 ms later and shows the retry-limit toast. Smaller error codes are ignored
        // here.
        if(errMsgId >= FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            mPhone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 300);
            ToastUtil.showShortToast(R.string.toast_retry_error_over);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that later results do not reach a host that has been detached.
        mCallback = null;
    }

    @Override
    public void onDestroy() {
        // Release runs before super.onDestroy. Exceptions from the core's teardown are printed and
        // swallowed, and the field is nulled so that the null-guarded calls become no-ops
        // afterwards.
        release();
        super.onDestroy();
    }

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
}
