/*
 * Shows the gesture password settings in one fragment container, changing the toolbar title
 * together with the fragment shown. The status fragment goes in first. A click it forwards to
 * onClick swaps in the modify options fragment on the back stack and retitles the toolbar. The
 * toolbar arrow and the system back button both go through onBack, which pops that entry and
 * restores the title, or finishes once the stack is empty.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class GesturePwdStatusActivity extends BaseActivity implements View.OnClickListener {

    ToolbarActionbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_gesture_pwd);
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View view) {
                onBack();
                // Returning true tells the toolbar that onBack has dealt with the press.
                return true;
            }
        });
        // After recreation the fragment manager restores the fragments and back stack itself, so
        // only the title is recomputed; replacing again would throw away the restored state.
        if (savedInstanceState != null) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) mToolbar.setTitle(R.string.settings_update_gesture_pwd);
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.lock_pattern_container, LockPatternStatusFragment.newInstance())
                .commit();
    }

    /**
     * Reached from LockPatternStatusFragment.onModifyPatternClick, which treats this activity as
     * its click listener; the view argument is not used.
     */
    @Override
    public void onClick(View v) {
        mToolbar.setTitle(R.string.settings_update_gesture_pwd);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.lock_pattern_container, LockPatternMofifyOptionFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    private void onBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Title and back stack must change together: one entry means the options fragment is
        // showing, so popping it returns to the status title.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            mToolbar.setTitle(R.string.settings_gesture_pwd);
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_password);
    }
}
