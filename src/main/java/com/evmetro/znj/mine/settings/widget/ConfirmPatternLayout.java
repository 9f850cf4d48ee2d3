/*
 * Checks a drawn gesture against the stored SHA-1 of the saved pattern. A match resets the wrong
 * count, marks the pattern correct and calls onSuccess. A miss marks it wrong, schedules it to be
 * cleared and shows the remaining tries. The fifth miss in a row disables input and calls onError.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;

import java.util.List;

/**
 * 验证已设置的手势密码：画对回调 onSuccess，画错提示并清除，连续错 5 次回调 onError
 */
public class ConfirmPatternLayout extends PatternLayout {

    private static final int MAX_WRONG_TIMES = 5;

    /**
     * Counts misses in a row; only a correct pattern resets it.
     */
    private int mWrongTimes;

    public ConfirmPatternLayout(Context context) {
        this(context, null);
    }

    public ConfirmPatternLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmPatternLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTips.setText(R.string.gesture_verify_draw);
        mPatternThumbnailView.setVisibility(View.GONE);
    }

    @Override
    public void onPatternStart() {
        // A clear scheduled after an earlier miss is removed before new input begins, and the old
        // error tip is hidden.
        removeClearPatternRunnable();
        mErrorTips.setVisibility(View.GONE);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        String sha1 = SharedPreferenceManager.instance().getPatternSha1();
        // With no stored hash, every attempt counts as a miss.
        if (sha1 != null && sha1.equals(PatternUtils.patternToSha1String(pattern))) {
            mWrongTimes = 0;
            mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        mWrongTimes++;
        mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        postClearPatternRunnable();
        // After the third miss, remain is 5 - 3 = 2; at the fifth it reaches 0 and the else branch
        // runs.
        int remain = MAX_WRONG_TIMES - mWrongTimes;
        mErrorTips.setVisibility(View.VISIBLE);
        if (remain > 0) {
            mErrorTips.setText(getContext().getString(R.string.gesture_wrong_remain, remain));
        } else {
            mErrorTips.setText(R.string.pl_wrong_pattern);
            mPatternView.setInputEnabled(false);
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
