/*
 * Hosts the layout for drawing a new gesture pattern and returns to the account and security
 * screen once the layout reports success through PatternLayout.Callback.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.widget.PatternLayout;
import com.evmetro.znj.mine.settings.widget.SetPatternLayout;

public class SetLockPatternActivity extends BaseActivity implements PatternLayout.Callback {

    ToolbarActionbar mToolbar;
    SetPatternLayout mLockPatternLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_gesture_pwd);
        // The layout can only report completion once this callback is set.
        mLockPatternLayout.setCallback(this);
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, AccountAndSecurityActivity.class);
        // CLEAR_TOP closes the pattern screens stacked above an existing
        // AccountAndSecurityActivity instead of adding another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onError() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lock_pattern);
    }
}
