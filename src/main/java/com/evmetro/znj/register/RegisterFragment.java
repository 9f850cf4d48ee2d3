/*
 * Registration form that collects a phone number, SMS code, password and optional referrer phone,
 * and passes them to the presenter. Tapping obtain-code validates the phone and asks the presenter
 * to send a code. When that succeeds, the presenter calls execCountDown and showInviter, and
 * showInviter stores the InviteInfo. Tapping register runs verifyRequestParams, then
 * submitRegisterRequest with that stored InviteInfo, so a code must have been obtained first. On
 * success, registerSuccess opens the main screen and finishes the activity.
 */
package com.evmetro.znj.register;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class RegisterFragment extends BaseFragment<RegisterContract.Presenter> implements RegisterContract.View {

    EditText mRegisterPhone;
    EditText mVerifyCode;
    ClearEditText mPassword;
    ImageView mShowOrHidePwd;
    AwesomeTextView mObatinVerifyCode;
    ClearEditText mReferrerPhone;
    ImageView mCheckbox;
    Button mRegisterButton;
    ScrollView mScrollView;

    private RegisterContract.Presenter mPresenter;
    CountDownTimer mCountDownTimer;
    /**
     * Stays null until showInviter runs; submitRegisterRequest refuses to continue while it is
     * null.
     */
    private InviteInfo sInviteInfo;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCountDownTimer();
        initView();
        bindListener();
    }

    /**
     * The timer disables the obtain-code button while it runs and shows the remaining count on
     * each tick. It re-enables the button and restores the label and red color when it finishes.
     */
    private void initCountDownTimer() {
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mObatinVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String string = Util.getString(R.string.register_reobtain_verification_code, millisUntilFinished);
                mObatinVerifyCode.setText(string);
                mObatinVerifyCode.setTextColor(Util.resolveColor(R.color.font_color_cccccc_white));
            }

            @Override
            protected void onFinish() {
                mObatinVerifyCode.setEnabled(true);
                mObatinVerifyCode.setText(R.string.register_obtain_verification_code);
                mObatinVerifyCode.setTextColor(Util.resolveColor(R.color.font_color_ff6666_red));
            }
        };
    }

    private void bindListener() {
        // The watchers insert spaces into both phone fields, which is why every phone getter
        // strips spaces before checking lengths or validating.
        new AddSpaceTextWatcher(mRegisterPhone, 13)
                .setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        new AddSpaceTextWatcher(mReferrerPhone, 13)
                .setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        // Only the phone, code and password fields are watched; the referrer field never affects
        // the button.
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> editTexts, boolean isEnabled) {
                boolean enable = false;
                if (isEnabled) {
                    String phoneNum = mRegisterPhone.getText().toString().trim().replaceAll(" ", "");
                    String password = mPassword.getText().toString().trim();
                    String verifyCode = mVerifyCode.getText().toString().trim();
                    // The button is enabled only if the stripped phone has 11 digits, the password
                    // has 6 to 20 characters and the code has at least 4. For example, "138 0013
                    // 8000" becomes 11 digits, which passes the phone check.
                    enable = phoneNum.length() == 11 && (password.length() >= 6 && password.length() <= 20) && verifyCode.length() >= 4;
                }
                ViewUtils.setBackgroundDrawable(mRegisterButton,
                        Util.getDrawable(enable ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow));
                mRegisterButton.setEnabled(enable);
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {

            }
        }, mRegisterPhone, mVerifyCode, mPassword);
    }


    private void initView() {
        // The agreement checkbox starts selected, so the agreement counts as accepted until the
        // user unticks it.
        mShowOrHidePwd.setSelected(false);
        mCheckbox.setSelected(true);
    }

    /**
     * Flips the selected state. Selected masks the password with PasswordTransformationMethod;
     * unselected shows it as plain text.
     */
    public void onShowOrHidePwd() {
        boolean nextSelect = !mShowOrHidePwd.isSelected();
        mShowOrHidePwd.setSelected(nextSelect);
        mShowOrHidePwd.setImageResource(nextSelect ? R.drawable.ic_password_hide : R.drawable.ic_password_visible);
        mPassword.setTransformationMethod(nextSelect ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        //切换后将EditText光标置于末尾
        String charSequence = getPassword();
        if (!StringUtils.isEmpty(charSequence)) {
            mPassword.setSelection(getPassword().length());
        }
    }

    /**
     * Returns true when the input is invalid, so callers stop on true. Rules are checked in order:
     * agreement, phone present, phone format, code present, password characters, password length
     * 6–20, then referrer format. Only the first failure shows a toast.
     */
    private boolean verifyRequestParams(String phone, String recommenderPhone, String authCode, String password) {
        if (!mCheckbox.isSelected()) {
            ToastUtil.showShortToast(R.string.register_checked_agreement);
            return true;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_number);
            return true;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return true;
        }
        if (StringUtils.isEmpty(authCode)) {
            ToastUtil.showShortToast(R.string.toast_verify_code_empty);
            return true;
        }
        if (!Tool.isHasTChar(password)) {
            ToastUtil.showShortToast(R.string.toast_password_error);
            return true;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShortToast(R.string.register_password_length_error);
            return true;
        }
        // The referrer phone is optional: an empty value passes, and only a non-empty one must be
        // a valid phone.
        if (!StringUtils.isEmpty(recommenderPhone) && !Tool.isPhone(recommenderPhone)) {
            ToastUtil.showShortToast(R.string.register_recommender_phone_error);
            return true;
        }
        return false;
    }

    public void onRegisterClick() {
        String registerPhone = getRegisterPhone();
        String authCode = getVerifyCode();
        String password = getPassword();
        String recommenderPhone = getReferrerPhone();

        if (verifyRequestParams(registerPhone, recommenderPhone, authCode, password)) return;
        // Passes the InviteInfo saved by showInviter; it is null if no code request has succeeded
        // yet.
        submitRegisterRequest(getInviteInfo());
    }

    /**
     * Checks only the phone number; the countdown starts later, from execCountDown, once the
     * presenter's request succeeds.
     */
    public void onObtainVerifyCode() {
        String phone = getRegisterPhone();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.register_phone_empty);
            return;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        mPresenter.obtainVerifyCode(phone);
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void execCountDown() {
        mCountDownTimer.start();
    }

    @Override
    public void showInviter(InviteInfo inviteInfo) {
        sInviteInfo = inviteInfo;
        // Checks bit 0 of hasInvitationUid: for example, 1 or 3 lock the referrer field, while 0
        // or 2 leave it editable.
        boolean disabled = (inviteInfo.getHasInvitationUid() & 1) == 1;
        mReferrerPhone.setEnabled(!disabled);
        // When the field is not locked, whatever the user already typed is kept.
        if (disabled)
            mReferrerPhone.setText(inviteInfo.getInvitationPhone());
    }

    @Override
    public void submitRegisterRequest(InviteInfo inviteInfo) {
        // A null InviteInfo means no code request has completed, so the user gets the verify-code
        // error toast instead of a request.
        if (inviteInfo == null) {
            ToastUtil.showShortToast(R.string.toast_verify_code_error);
            return;
        }
        String registerPhone = getRegisterPhone();
        String verifyCode = getVerifyCode();
        String password = getPassword();
        String referrerPhone = getReferrerPhone();
        // Uses the same bit-0 test as showInviter, so a locked referrer field always leads to type
        // 1.
        boolean inviter = (inviteInfo.getHasInvitationUid() & 1) == 1;
        int recommenderType = 0;//是否有邀请码。0 = 无。1 = 有APP用户邀请码。2=有推荐人手机号。
        if (inviter)
            recommenderType = 1;
        else {
            if (!StringUtils.isEmpty(referrerPhone)) recommenderType = 2;
        }

        // This value is the recommender code, not the SMS code. For type 1 it is the invitation
        // uid; otherwise it is the referrer phone, which is empty for type 0.
        String authCode = inviter ? inviteInfo.getInvitationUid() : referrerPhone;
        // The SMS code goes in the presenter's authCode position, and the recommender value goes
        // in recommendAuthCode.
        mPresenter.register(registerPhone, verifyCode, recommenderType, authCode, password);
    }

    /**
     * Sends position 4 under "intent_key_fragment_pos" to the main screen, then finishes the host;
     * the cast requires the context to be a RegisterActivity.
     */
    private void toMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_fragment_pos", 4);
        NavigationUtil.toMain(getContext(), bundle);
        // getContext() returns null once the fragment is detached, so finishing is skipped in that
        // case.
        if (getContext() != null)
            ((RegisterActivity) getContext()).finish();
    }


    @Override
    public void registerSuccess() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.register_success));
        toMainActivity();
    }

    /**
     * The selected state set here is what verifyRequestParams reads for agreement acceptance.
     */
    public void onCheckBoxClick() {
        boolean select = !mCheckbox.isSelected();
        mCheckbox.setSelected(select);
        mCheckbox.setImageResource(select ? R.drawable.ic_checkbox_press_1 : R.drawable.ic_checkbox_normal_1);
    }

    /**
     * Opens the agreement page, passing the title and URL under "key_title" and "key_url".
     */
    public void onClickRegisterProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", Util.getString(R.string.register_protocol));
        bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
        NavigationUtil.toUserAgreement(getContext(), bundle);
    }

    public void onRootLayoutClick() {
        Util.hideSoftInputFromWindow(getContext());
    }


    /**
     * Like getRegisterPhone, this trims the text and removes the spaces inserted by the watcher.
     */
    public String getReferrerPhone() {
        return mReferrerPhone.getText().toString().trim().replaceAll(" ", "");
    }

    public String getPassword() {
        return mPassword.getText().toString().trim();
    }

    public String getRegisterPhone() {
        return mRegisterPhone.getText().toString().trim().replaceAll(" ", "");
    }

    public String getVerifyCode() {
        return mVerifyCode.getText().toString().trim();
    }

    public InviteInfo getInviteInfo() {
        return sInviteInfo;
    }


    @Override
    public void onDestroyView() {
        // Cancels the timer so its tick and finish callbacks stop before the view is torn down.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroyView();
    }
}
