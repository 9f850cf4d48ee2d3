/*
 * An input row holding a phone number and a verification code. After inflation it binds its child
 * views and shows the stored phone number. changeUI switches the whole row between an editable
 * look and a greyed-out look. Tapping the obtain-code button starts a sixty-second countdown and
 * then notifies a listener registered through setOnClickListener. The countdown disables and
 * relabels the button each second, and restores it when it ends or when cancelCountDown is called.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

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

public class ScanPhoneVCodeLayout extends LinearLayout {
    TextView mPhone;
    EditText mVerifyCode;
    AwesomeTextView mObtainVerifyCode;
    LinearLayout payMobileLayout;
    /**
     * Countdown length in seconds. It is both the first number shown on the button and the number
     * of ticks taken from the interval.
     */
    private final int MINUTE = 60;
    /**
     * Holds the running countdown so cancelCountDown can dispose it. It is replaced each time a
     * countdown starts.
     */
    private SimpleDisposableObserver<Long> mCountDownObserver;
    /**
     * Receives the obtain-code click in place of the layout itself; see setOnClickListener.
     */
    private OnClickListener listener;

    public ScanPhoneVCodeLayout(Context context) {
        super(context);
    }

    public ScanPhoneVCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanPhoneVCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the view fields through the generated binding, so this must run before mPhone or
        // any other field is used.
        ButterKnife.bind(this);
        String phone = SharedPreferenceManager.instance().getPhone();
        mPhone.setText(phone);

    }

    /**
     * true makes the row editable, with dark text, a red clickable button and an enabled code
     * field. false greys everything out, makes the button unclickable and disables the code field.
     */
    public void changeUI(boolean change) {
        if (change) {
            payMobileLayout.setBackgroundColor(Util.resolveColor(R.color.white));
            mPhone.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            mVerifyCode.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            mObtainVerifyCode.setDefaultFillColor(R.color.color_e52f17_red);
            mObtainVerifyCode.setClickable(true);
            mVerifyCode.setEnabled(true);
        } else {
            payMobileLayout.setBackgroundColor(Util.resolveColor(R.color.divide_eeeeee));
            mPhone.setTextColor(Util.resolveColor(R.color.color_cccccc_white));
            mVerifyCode.setTextColor(Util.resolveColor(R.color.color_cccccc_white));
            mObtainVerifyCode.setDefaultFillColor(R.color.color_dddddd_gray);
            mObtainVerifyCode.setClickable(false);
            mVerifyCode.setEnabled(false);
        }
    }

    /**
     * The countdown starts before the listener runs. The listener receives the button view, not
     * this layout.
     */
    public void onClickObtainVCode() {
        execCountDown();
        if (listener != null) {
            listener.onClick(mObtainVerifyCode);
        }
    }


    private void execCountDown() {
        mObtainVerifyCode.setEnabled(false);
        mObtainVerifyCode.setDefaultFillColor(R.color.color_dddddd_gray);
        String txt = getSecondStr(MINUTE);
        mObtainVerifyCode.setText(txt);
        // interval emits 0, 1, 2 and so on, one value per second, and take keeps the first sixty.
        // For tick n the filter computes 60 - n - 1, so tick 0 shows 59 and tick 58 shows 1. Tick
        // 59 gives 0, the only value let through, which resets the button about sixty seconds
        // after the start.
        mCountDownObserver = Observable.interval(1, TimeUnit.SECONDS)
                .take(MINUTE)
                .compose(RxUtil.<Long>applySchedulers())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        int seconds = (int) (MINUTE - aLong - 1);
                        if (seconds > 0) {
                            String txt = getSecondStr(seconds);
                            mObtainVerifyCode.setText(txt);
                        }
                        return seconds == 0;
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        resetObtaionVCode();
                    }
                });
    }

    /**
     * Formats the retry-label resource with the remaining seconds, for example 59.
     */
    private String getSecondStr(int seconds) {
        return Util.getString(R.string.register_reobtain_verification_code, seconds);
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setDefaultFillColor(R.color.color_e52f17_red);
        mObtainVerifyCode.setEnabled(true);
    }

    /**
     * Resets the button even when no countdown has run. Disposing stops later ticks, so the button
     * is not relabelled afterwards.
     */
    public void cancelCountDown() {
        resetObtaionVCode();
        if (mCountDownObserver != null) {
            mCountDownObserver.dispose();
        }
    }

    /**
     * Both getters return the field text trimmed of surrounding whitespace.
     */
    public String getPhone() {
        return mPhone.getText().toString().trim();
    }

    public String getVerifyCode() {
        return mVerifyCode.getText().toString().trim();
    }

    /**
     * Keeps the listener instead of attaching it to the row. No click listener is set on the
     * layout itself; the listener fires only from onClickObtainVCode.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }
}
