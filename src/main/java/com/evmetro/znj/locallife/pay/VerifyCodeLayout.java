/*
 * Provides the body of a verification-code dialog: a tip line naming the stored phone, a code
 * input, a resend button with a 60-second countdown and a confirm button. Clicks arrive through
 * onClickObtainVCode and onConfirmClick and are passed on to listeners the host sets, with the
 * clicked button as the view. onFinishInflate must run first: it binds the views, fills the tip
 * from SharedPreferenceManager, styles the input and enables confirm only once four characters are
 * typed. The host reads the code with getVerifyCode and can stop the countdown with
 * cancelCountDown.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VerifyCodeLayout extends LinearLayout {
    ImageView mCloseButton;

    BabushkaText mTips;

    EditText mInputVCodeEditText;

    AwesomeTextView mObtainVerifyCode;

    AwesomeTextView mConfirmButton;

    /**
     * Gives the countdown length in seconds and also the number of ticks taken.
     */
    private final int MINUTE = 60;
    /**
     * Held so that cancelCountDown can dispose the running countdown. It is null until the first
     * resend click.
     */
    private SimpleDisposableObserver<Long> mCountDownObserver;

    public VerifyCodeLayout(Context context) {
        super(context);
    }

    public VerifyCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the tip from three styled pieces. The middle phone piece is added only for a
     * non-empty 11-character value, so any other phone leaves just the two fixed texts.
     */
    public void setPhone(String phone) {
        mTips.reset();
        BabushkaText.Piece piece = Util.createPiece(Util.getString(R.string.confirm_order_input_vcode_tips), R.color.font_color_999999_gray, R.dimen.sp_13);
        mTips.addPiece(piece);
        if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
            piece = Util.createPiece(Tool.getPhone(phone), R.color.font_color_333333_gray, R.dimen.sp_13);
            mTips.addPiece(piece);
        }
        piece = Util.createPiece(Util.getString(R.string.confirm_order_input_vcode_tips_1), R.color.font_color_999999_gray, R.dimen.sp_13);
        mTips.addPiece(piece);

        mTips.display();
    }

    public void onClickObtainVCode() {
        // The countdown starts before the listener runs, so the button is already disabled by the
        // time the host requests a code.
        execCountDown();
        if (obtainVCodeListener != null) {
            obtainVCodeListener.onClick(mObtainVerifyCode);
        }
    }

    public void onConfirmClick() {
        // A blank or whitespace-only code is dropped without notifying the listener.
        if (StringUtils.isEmpty(mInputVCodeEditText.getText().toString().trim())) {
            return;
        }
        if (onConfirmListener != null) {
            onConfirmListener.onClick(mConfirmButton);
        }
    }

    // 倒计时结束前每秒刷新按钮文字，结束时恢复按钮
    private void execCountDown() {
        mObtainVerifyCode.setEnabled(false);
        // The label shows 60 right away because the first tick only arrives after one second.
        mObtainVerifyCode.setText(getSecondStr(MINUTE));
        // interval emits 0 to 59, one per second. The filter turns each value into seconds left (0
        // → 59, 58 → 1) and updates the label. Only 59 gives 0 and reaches onNext, which restores
        // the button.
        mCountDownObserver = Observable.interval(1, TimeUnit.SECONDS)
                .take(MINUTE)
                .compose(RxUtil.<Long>applySchedulers())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        int time = (int) (MINUTE - aLong - 1);
                        if (time > 0) {
                            String str = getSecondStr(time);
                            mObtainVerifyCode.setText(str);
                        }
                        return time == 0;
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        resetObtaionVCode();
                    }
                });
    }

    private String getSecondStr(int time) {
        return Util.getString(R.string.register_reobtain_verification_code, time);
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    public void cancelCountDown() {
        resetObtaionVCode();
        // The observer is null when no countdown was ever started. The button is reset either way.
        if (mCountDownObserver != null) {
            mCountDownObserver.dispose();
        }
    }

    public String getVerifyCode() {
        return mInputVCodeEditText.getText().toString().trim();
    }

    /**
     * Optional. When it is null, a resend click only runs the countdown.
     */
    private OnClickListener obtainVCodeListener;

    public void setObtainVCodeListener(OnClickListener listener) {
        this.obtainVCodeListener = listener;
    }

    /**
     * Optional. When it is null, a confirm click with a code does nothing further.
     */
    private OnClickListener onConfirmListener;

    public void setOnConfirmListener(OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        String phone = sp.getPhone();
        setPhone(phone);

        ViewUtils.setBackgroundDrawable(mInputVCodeEditText, makeInputEditTextBg());
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onEditTextInput(List<EditText> editTextList) {

            }

            @Override
            public void onTextChanged(List<EditText> editTextList, boolean hasFocus) {
                // Confirm turns red and enabled only while the input has focus and its trimmed
                // text has at least four characters. For example, "123" keeps it gray and
                // disabled.
                boolean flag = hasFocus && mInputVCodeEditText.getText().toString().trim().length() >= 4;
                int colorId = flag ? R.color.bg_color_e52f17_red : R.color.bg_color_dddddd_gray;
                mConfirmButton.setDefaultFillColor(colorId);
                mConfirmButton.setEnabled(flag);
            }
        }, mInputVCodeEditText);

        // Tapping anywhere on the dialog root hides the soft keyboard.
        findViewById(R.id.dialog_root_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftInputWindow(getContext());
            }
        });
    }

    public EditText getInputEditText() {
        return mInputVCodeEditText;
    }

    /**
     * Gives the input a transparent fill, a one-unit gray border and corners rounded by the dp_2
     * dimension.
     */
    public Drawable makeInputEditTextBg() {
        int radius = Util.getDimensionPixelSize(R.dimen.dp_2);
        int borderWidth = 1;
        int borderColor = Util.resolveColor(R.color.color_999999_gray);
        int solidColor = Util.resolveColor(R.color.transparent);

        return DrawableUtils.makeRoundDrawable(solidColor, borderColor, borderWidth, 0, radius);
    }
}
