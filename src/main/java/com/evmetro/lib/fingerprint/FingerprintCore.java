/*
 * Runs one fingerprint authentication at a time through the platform FingerprintManager, which
 * exists only on Android 6.0 and later. startAuthenticate checks for hardware and enrolled
 * fingers, starts a session tied to a new CancellationSignal, and reports whether it started; the
 * inner callback then reports success, mismatch or error. The current signal also serves as the
 * session token: callbacks whose signal is no longer current are dropped, so cancelAuthenticate
 * and onDestroy silence late results.
 */
package com.evmetro.lib.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 指纹识别：封装系统的 FingerprintManager(Android 6.0 起)，结果交给 {@link IFingerprintResultListener}
 */
public class FingerprintCore {

    public interface IFingerprintResultListener {

        void onAuthenticateSuccess();

        /**
         * 指纹不匹配
         */
        void onAuthenticateFailed(int helpId);

        /**
         * 识别出错(errMsgId 为 FingerprintManager.FINGERPRINT_ERROR_*，7 起为错误次数过多被锁定)
         */
        void onAuthenticateError(int errMsgId);

        /**
         * 开始识别是否成功
         */
        void onStartAuthenticateResult(boolean isSuccess);
    }

    private final Context mContext;
    private FingerprintManager mFingerprintManager;
    private IFingerprintResultListener mListener;
    private CancellationSignal mCancellationSignal;
    private boolean mAuthenticating;

    public FingerprintCore(Context context) {
        // Keeping the application context means this object holds no Activity reference.
        mContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android 6.0 the manager stays null, so isSupport and isHasEnrolledFingerprints
            // both return false.
            mFingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * 设置结果回调
     */
    public void setFingerprintManager(IFingerprintResultListener listener) {
        // Stores the result listener; with null, results are dropped.
        mListener = listener;
    }

    /**
     * 设备是否有指纹硬件
     */
    public boolean isSupport() {
        if (mFingerprintManager == null) {
            return false;
        }
        try {
            return mFingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 是否录入过指纹
     */
    public boolean isHasEnrolledFingerprints() {
        if (mFingerprintManager == null) {
            return false;
        }
        try {
            return mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void startAuthenticate() {
        // A call while a session is running is ignored, with no callback at all.
        if (mAuthenticating) {
            return;
        }
        if (!isSupport() || !isHasEnrolledFingerprints()) {
            notifyStart(false);
            return;
        }
        mCancellationSignal = new CancellationSignal();
        try {
            // No crypto object, no flags and no handler are passed; the callback keeps this
            // session's signal for its stale check.
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, new AuthCallback(mCancellationSignal), null);
            // Set only after authenticate returns, so a SecurityException leaves the core idle.
            mAuthenticating = true;
            notifyStart(true);
        } catch (SecurityException e) {
            mCancellationSignal = null;
            notifyStart(false);
        }
    }

    public void cancelAuthenticate() {
        // Cancelling the signal ends the platform session, and nulling it makes the old callback
        // stale, so its cancellation error is not reported.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        mAuthenticating = false;
    }

    public void onDestroy() {
        cancelAuthenticate();
        // Cancel runs first, while the listener is still set, but cancellation itself never calls
        // the listener.
        mListener = null;
    }

    private void notifyStart(boolean success) {
        if (mListener != null) {
            mListener.onStartAuthenticateResult(success);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private class AuthCallback extends FingerprintManager.AuthenticationCallback {

        private final CancellationSignal signal;

        AuthCallback(CancellationSignal signal) {
            this.signal = signal;
        }

        /** 已被取消或被新一次识别替换的回调不再上报 */
        private boolean stale() {
            // Identity comparison; after a new start, callbacks from the previous session compare
            // unequal.
            return signal != mCancellationSignal;
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (stale()) {
                return;
            }
            mAuthenticating = false;
            mCancellationSignal = null;
            if (mListener != null) {
                mListener.onAuthenticateSuccess();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (stale()) {
                return;
            }
            // A mismatch keeps the session open, so mAuthenticating stays true and the user can
            // try again; helpId is always 0 here.
            if (mListener != null) {
                mListener.onAuthenticateFailed(0);
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            if (stale()) {
                return;
            }
            // An error ends the session, so a later startAuthenticate can begin a new one.
            mAuthenticating = false;
            mCancellationSignal = null;
            if (mListener != null) {
                mListener.onAuthenticateError(errMsgId);
            }
        }
    }
}
