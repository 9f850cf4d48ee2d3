/*
 * Wraps a plain Dialog built from an inflated layout that holds a message, a tips line, a close
 * button and a PasswordView. When the PasswordView reports its input complete, the dialog is
 * dismissed and the text goes to the callback. The close button only dismisses. setMsg and setTips
 * just set TextView text, so they work before or after show.
 */
package com.evmetro.znj.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

/**
 * 输入支付密码的对话框: 说明(如兑换所需猫粮)、提示和 6 位密码, 输完即回调并关闭
 */
public class PayPwdCustomDialog {

    public interface PayPasswordCallBack {
        void getPassword(String pwd);
    }

    private final Dialog mDialog;
    private final TextView mMsg;
    private final TextView mTips;

    public PayPwdCustomDialog(Context context, final PayPasswordCallBack callBack) {
        // The view is inflated with no parent because setContentView attaches it to the Dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_pwd_custom, null);
        mMsg = (TextView) view.findViewById(R.id.pay_pwd_dialog_msg);
        mTips = (TextView) view.findViewById(R.id.pay_pwd_dialog_tips);
        PasswordView passwordView = (PasswordView) view.findViewById(R.id.pay_pwd_dialog_password);
        mDialog = new Dialog(context);
        mDialog.setContentView(view);
        view.findViewById(R.id.pay_pwd_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordComplete(String passwordText) {
                mDialog.dismiss();
                // The callback is optional; with null, completing the password only closes the
                // dialog.
                if (callBack != null) {
                    callBack.getPassword(passwordText);
                }
            }

            @Override
            public void passwordChange(String passwordText, boolean completed) {
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void setMsg(CharSequence msg) {
        mMsg.setText(msg);
    }

    public void setTips(String tips) {
        mTips.setText(tips);
    }
}
