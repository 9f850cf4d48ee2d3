/*
 * Shows the unlock screen for a returning user. onCreate puts fingerprint login in the login
 * container if a fingerprint password is stored, and otherwise pattern login if a pattern exists.
 * A switch request falls back to pattern login when it is asked for and available, and otherwise
 * opens the full LoginActivity and closes this one.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.Util;

public class UnLockLoginActivity extends BaseLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // If neither a fingerprint password nor a pattern exists, no fragment is added and the
        // container stays empty.
        if (Util.hasFingerPrintPassword()) {
            Fragment fragment = FingerprintLoginFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.login_container, fragment).commit();
        } else if (Util.hasPattern()) {
            Fragment patternLoginFragment = UnLockPatternLoginFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.login_container, patternLoginFragment).commit();
        }
    }

    @Override
    public void onSwitchLoginWay(boolean toPatternLogin) {
        // A request for pattern login with no saved pattern takes the same path as a non-pattern
        // request.
        if (toPatternLogin && Util.hasPattern()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment patternLoginFragment = UnLockPatternLoginFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.login_container, patternLoginFragment).commit();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            // finish keeps Back from returning the user to the unlock screen.
            finish();
        }
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        if (eventBean == null) {
            return;
        }
        int eventCode = eventBean.getEventCode();
        switch (eventCode) {
            // Event code 5 closes the screen; every other code is ignored.
            case 5:
                finish();
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
