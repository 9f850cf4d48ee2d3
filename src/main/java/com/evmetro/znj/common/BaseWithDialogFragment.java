/*
 * Base class for fragments that handle a wrong-payment-password reply from the API separately.
 * showErrorCallback checks the error code. For that code it shows a dialog instead of the usual
 * handling, and the dialog's two buttons either call onRetryInputPayPwd or open the
 * forgot-payment-password page. Every other error goes to the parent's handling. onDestroy
 * dismisses the shared progress dialog.
 */
package com.evmetro.znj.common;

import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 会弹对话框(支付等)的 Fragment: 支付密码错误时弹框, 可重新输入({@link #onRetryInputPayPwd()})或找回支付密码
 */
public abstract class BaseWithDialogFragment<T extends BasePresenter> extends BaseFragment<T> {

    /**
     * 接口返回的"支付密码错误"
     */
    public static final int CODE_PAY_PASSWORD_ERROR = 20010;

    /**
     * Gives outside code the presenter held in mPresenter.
     */
    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // The dialog needs the attached activity. When the fragment is detached, even this code
        // falls through to the parent handling.
        if (e instanceof ApiException && ((ApiException) e).getCode() == CODE_PAY_PASSWORD_ERROR
                && getActivity() != null) {
            // Loading is hidden here because the return below skips the parent handling.
            hideLoading();
            DialogUtil.showPayPasswordErrorDialog(getActivity(), new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    int id = view.getId();
                    if (id == R.id.paypwd_error_retry) {
                        dialog.dismiss();
                        onRetryInputPayPwd();
                    } else if (id == R.id.paypwd_error_forget) {
                        dialog.dismiss();
                        NavigationUtil.resetPaymentPasswordForgot(getActivity());
                    }
                }
            });
            // Return early so the parent's error handling does not also run for this code.
            return;
        }
        super.showErrorCallback(e);
    }

    /**
     * 支付密码错误后选择重新输入
     */
    protected void onRetryInputPayPwd() {
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so a progress dialog started from this page does not stay
        // on screen.
        ProgressUtils.dismiss();
        super.onDestroy();
    }
}
