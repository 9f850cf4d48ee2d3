/*
 * Drives a two-step gesture-password setup: the user draws a pattern, then draws it again to
 * confirm. Each finished drawing arrives in onPatternDetected, which picks the next Stage from the
 * current one. updateStage then applies that stage's message, input switch and pattern-view
 * effect. The first accepted drawing is copied into mPattern and shown in the thumbnail. A
 * matching second drawing is saved through SharedPreferenceManager and reported to the callback.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SetPatternLayout extends PatternLayout {

    private List<PatternView.Cell> mPattern;
    /**
     * Only updateStage changes this, and only onPatternDetected calls updateStage, so Draw is
     * reached only as this starting value.
     */
    private Stage mStage=Stage.Draw;

    public SetPatternLayout(Context context) {
        this(context, null);
    }

    public SetPatternLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetPatternLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // ConfirmCorrect has no case here, so any drawing after success changes nothing, and that
        // stage also disables input.
        switch (mStage) {
            case Confirm:
            case ConfirmWrong:
                // List equality needs the same length and pairwise equal cells in the same order,
                // so the same cells drawn in another order go to ConfirmWrong, which lets the user
                // retry against the stored pattern.
                if (pattern.equals(mPattern)) {
                    updateStage(Stage.ConfirmCorrect);
                } else {
                    updateStage(Stage.ConfirmWrong);
                }
                break;
            case DrawTooShort:
            case Draw:
                // For example, if the inherited minimum were 4, a 3-cell drawing goes to
                // DrawTooShort and a 4-cell drawing is accepted.
                if (pattern.size() < mMinPatternSize) {
                    updateStage(Stage.DrawTooShort);
                } else {
                    mPatternThumbnailView.onPatternDetected(pattern);
                    // Stores a copy, so the first drawing kept for comparison does not depend on
                    // the list passed in staying unchanged.
                    mPattern = new ArrayList<>(pattern);
                    updateStage(Stage.Confirm);
                }
                break;
        }
    }

    private void updateStage(Stage newStage) {
        mStage = newStage;
        // Error stages write to mErrorTips and show it; other stages write to mTips and hide the
        // error line, so mTips keeps its last text while an error shows.
        if(mStage==Stage.DrawTooShort || mStage == Stage.ConfirmWrong){
            mErrorTips.setText(mStage.messageId);
            mErrorTips.setVisibility(View.VISIBLE);
        }else{
            mTips.setText(mStage.messageId);
            mErrorTips.setVisibility(View.GONE);
        }
        mPatternView.setInputEnabled(mStage.patternEnabled);
        switch (mStage) {
            case Draw:
                mPatternView.clearPattern();
                break;
            case DrawTooShort:
                mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            case Confirm:
                mPatternView.clearPattern();
                break;
            case ConfirmWrong:
                mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            case ConfirmCorrect:
                // The pattern is saved before the toast and the callback, so it is already stored
                // when onSuccess runs.
                SharedPreferenceManager.instance().setPattern(mPattern);
                ToastUtil.showSuccessWithMsg(Util.getString(R.string.gesture_set_success));
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
        }
    }

    /**
     * Each stage carries the string resource shown for it and whether the pattern view accepts
     * input.
     */
    enum Stage {

        Draw(R.string.pl_draw_pattern, true),
        DrawTooShort(R.string.pl_pattern_too_short, true),
        Confirm(R.string.pl_confirm_pattern, true),
        ConfirmWrong(R.string.pl_wrong_pattern, true),
        ConfirmCorrect(R.string.pl_pattern_confirmed, false);

        public final int messageId;
        public final boolean patternEnabled;

        Stage(int messageId, boolean patternEnabled) {
            this.messageId = messageId;
            this.patternEnabled = patternEnabled;
        }
    }
}
