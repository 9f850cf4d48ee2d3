/*
 * Hosts a pattern check whose layout reports back through PatternLayout.Callback, while the
 * boolean read in parserIntent decides what a match leads to. When that flag is true, or the extra
 * is absent, a match goes on to the screen for drawing a new pattern. When it is false, the stored
 * pattern hash and the remaining unlock count are removed and the account screen is brought back.
 * A failed match only shows a retry toast.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.mine.settings.widget.PatternLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class ConfirmPatternActivity extends BaseActivity
        implements PatternLayout.Callback {

    ToolbarActionbar mToolbar;
    ConfirmPatternLayout mConfirmLayout;
    /**
     * Filled from the extra "intent_key_boolean", which defaults to true; the status fragment
     * sends false and the modify options fragment sends a null bundle.
     */
    private boolean isSettingLockPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.gesture_verify);
        // The layout needs this callback before any input, or onSuccess and onError never reach
        // this activity.
        mConfirmLayout.setCallback(this);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        isSettingLockPattern = intent.getBooleanExtra("intent_key_boolean", true);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showShortToast(R.string.toast_gesture_pwd_confirm_ok);
        if (isSettingLockPattern) {
            NavigationUtil.toSetLockPattern2(this);
        } else {
            // With the hash and the remaining count removed, Util.hasPattern is expected to report
            // no pattern when the status fragment resumes.
            SharedPreferenceManager sharedPreferenceManager =
                    SharedPreferenceManager.instance();
            sharedPreferenceManager.removePatternSha1();
            sharedPreferenceManager.removeRemainUnlockCount();
            Intent intent = new Intent(this, AccountAndSecurityActivity.class);
            // CLEAR_TOP finishes the activities above an existing AccountAndSecurityActivity in
            // the task instead of stacking a new copy on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onError() {
        ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_retry));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_pattern);
    }
}
