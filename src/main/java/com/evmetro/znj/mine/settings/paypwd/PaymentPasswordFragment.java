/*
 * Runs one step of a paired enter-then-confirm payment password flow inside
 * PaymentPasswordActivity. An odd type is an entry step: the finished password goes to the
 * activity, which launches the next type with that password as its hint. An even type is a confirm
 * step: it compares the input with the hint and either hands the password to the activity or
 * leaves via the back stack.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;
import com.evmetro.znj.util.ToastUtil;

/**
 * 输入 6 位支付密码的一步。
 * type: 1 设置密码, 2 确认设置的密码; 3 输入新密码, 4 确认新密码; 5 找回后输入新密码, 6 确认;
 * hint 为上一步输入的密码(确认步用)
 */
public class PaymentPasswordFragment extends Fragment implements PasswordView.PasswordListener {

    private int type;
    private String hint;
    private PasswordView mPasswordView;

    public static PaymentPasswordFragment newInstance(int type, String hint) {
        PaymentPasswordFragment fragment = new PaymentPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_pwd_type", type);
        bundle.putString("intent_key_string", hint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type falls back to 1, the first entry step.
        type = getArguments().getInt("key_pwd_type", 1);
        hint = getArguments().getString("intent_key_string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_password, container, false);
        TextView tips = (TextView) view.findViewById(R.id.payment_password_tips);
        tips.setText(isConfirmStep() ? R.string.settings_pay_pwd_input_again : R.string.settings_pay_pwd_input);
        mPasswordView = (PasswordView) view.findViewById(R.id.payment_password_view);
        mPasswordView.setPasswordListener(this);
        return view;
    }

    private boolean isConfirmStep() {
        // Even types are confirm steps: type 4 gives 4 % 2 == 0, while type 3 gives 1.
        return type % 2 == 0;
    }

    @Override
    public void passwordComplete(String passwordText) {
        PaymentPasswordActivity activity = (PaymentPasswordActivity) getActivity();
        // The callback can arrive after the fragment has left its activity; in that case the input
        // is dropped.
        if (activity == null) {
            return;
        }
        if (!isConfirmStep()) {
            // For example, type 3 launches type 4 with this password as its hint.
            activity.launchFragment(type + 1, passwordText, true);
            return;
        }
        if (!TextUtils.equals(hint, passwordText)) {
            ToastUtil.showShortToast(R.string.toast_pay_pwd_not_same);
            // After the mismatch toast, this confirm step is popped off the back stack.
            getFragmentManager().popBackStack();
            return;
        }
        activity.configPaymentPassword(passwordText);
    }

    @Override
    public void passwordChange(String passwordText, boolean completed) {
    }
}
