/*
 * Extends the app's base activity with pay-password error handling and a check for whether a
 * payment password is set. showErrorCallback intercepts API errors that carry the pay-password
 * error code and shows a dialog. Its retry button calls the onRetryInputPayPwd hook and its forget
 * button opens the password reset page. All other errors go to the superclass. onDestroy dismisses
 * the shared progress dialog before the activity is torn down.
 */
package com.evmetro.znj.main.ui;

import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseWithDialogFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 会弹对话框(支付、确认等)的页面: 让子页面(Fragment)能拿到页面的 Presenter; 支付密码错误时弹框,
 * 可重新输入({@link #onRetryInputPayPwd()})或找回支付密码; 页面销毁时关掉还开着的加载框
 */
public abstract class BaseWithDialogActivity<T extends BasePresenter> extends BaseActivity<T> {

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Only an ApiException whose code equals the fragment class's pay-password error constant
        // is handled here; any other throwable falls through to super.
        if (e instanceof ApiException && ((ApiException) e).getCode() == BaseWithDialogFragment.CODE_PAY_PASSWORD_ERROR) {
            // Loading is hidden before the dialog opens so a progress indicator does not stay on
            // screen under it.
            hideLoading();
            DialogUtil.showPayPasswordErrorDialog(this, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    // A click on any view other than the two buttons leaves the dialog open.
                    int id = view.getId();
                    if (id == R.id.paypwd_error_retry) {
                        dialog.dismiss();
                        onRetryInputPayPwd();
                    } else if (id == R.id.paypwd_error_forget) {
                        dialog.dismiss();
                        NavigationUtil.resetPaymentPasswordForgot(BaseWithDialogActivity.this);
                    }
                }
            });
            // Returning here skips super, so the superclass error display does not also run for
            // this case.
            return;
        }
        super.showErrorCallback(e);
    }

    /**
     * 支付密码错误后选择重新输入
     */
    protected void onRetryInputPayPwd() {
    }

    /**
     * @return 是否已设置支付密码; 没有时提示去设置
     */
    protected boolean checkHasSetPaymentPassword() {
        // Returns true at once when a pay password is set. Otherwise it shows a confirm dialog
        // whose action opens the set-password page, and returns false immediately without waiting
        // for the user.
        if (LoginManager.hasSetPayPassword()) {
            return true;
        }
        DialogUtil.showConfirmDialog(this, getString(R.string.set_pay_pwd_tips), getString(R.string.to_set_str),
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        NavigationUtil.setPaymentPassword(BaseWithDialogActivity.this);
                    }
                });
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a progress dialog shown through ProgressUtils does
        // not outlive this activity.
        ProgressUtils.dismiss();
        super.onDestroy();
    }
}
