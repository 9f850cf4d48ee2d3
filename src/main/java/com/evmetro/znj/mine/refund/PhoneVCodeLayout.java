/*
 * Shows the user's stored phone number with an SMS code input and an obtain-code button that locks
 * during a 60-second countdown. A tap on the button starts the countdown and then notifies the
 * listener given to setOnClickListener, which the owner uses to request the code. When the
 * countdown reaches zero, or cancelCountDown is called, the button text is reset and the button is
 * enabled again.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class PhoneVCodeLayout extends LinearLayout {

    /**
     * Countdown length in seconds, which is also the number of ticks taken.
     */
    private final int MINUTE = 60;

    TextView mPhone;
    AwesomeTextView mObtainVerifyCode;
    EditText mVerifyCode;

    private OnClickListener listener;

    public PhoneVCodeLayout(Context context) {
        super(context);
    }

    public PhoneVCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneVCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The phone number is read once, when the layout is inflated.
        mPhone.setText(SharedPreferenceManager.instance().getPhone());
    }

    public void onClickObtainVCode() {
        execCountDown();
        if (listener != null) {
            listener.onClick(mObtainVerifyCode);
        }
    }

    private void execCountDown() {
        // The button is disabled and labelled with 60 right away, because the first tick comes one
        // second later.
        mObtainVerifyCode.setEnabled(false);
        mObtainVerifyCode.setText(getSecondStr(MINUTE));
        mCountDownObserver = Observable.interval(1, TimeUnit.SECONDS)
                .take(MINUTE)
                .compose(RxUtil.<Long>applySchedulers())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // Tick n, counting from 0, leaves 60 - n - 1 seconds. Tick 0 shows 59,
                        // tick 58 shows 1, and tick 59 gives 0. Zero is the only value the filter
                        // passes, so onNext runs once to reset the button.
                        int leftSecond = (int) (MINUTE - aLong - 1);
                        if (leftSecond > 0) {
                            String str = getSecondStr(leftSecond);
                            mObtainVerifyCode.setText(str);
                        }
                        return leftSecond == 0;
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        resetObtaionVCode();
                    }
                });
    }

    private String getSecondStr(int leftSecond) {
        return Util.getString(R.string.register_reobtain_verification_code, leftSecond);
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    private SimpleDisposableObserver<Long> mCountDownObserver;

    /**
     * Works even before any countdown has started, because the null check skips dispose. The label
     * and enabled state are reset in both cases.
     */
    public void cancelCountDown() {
        resetObtaionVCode();
        if (mCountDownObserver != null) {
            mCountDownObserver.dispose();
        }
    }


    public String getPhone() {
        return mPhone.getText().toString().trim();
    }

    public String getVerifyCode() {
        return mVerifyCode.getText().toString().trim();
    }

    /**
     * Overrides the view's own click handling. The listener is only stored and then called with
     * the obtain button from onClickObtainVCode, so taps elsewhere on the layout do not reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
