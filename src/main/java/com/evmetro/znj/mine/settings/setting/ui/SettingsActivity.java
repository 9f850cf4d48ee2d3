/*
 * Acts as the settings hub. Account and security and the blocked-user list open only when logged
 * in, and otherwise send the user to login. About us is always reachable. Logging out clears the
 * login state after a confirmation dialog, returns RESULT_OK to the caller and closes the screen.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置：账户与安全、屏蔽的用户、关于我们、退出登录(退出后返回 RESULT_OK)
 */
public class SettingsActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.settings_logout)
    View mLogout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the logout entry reflects a login that happened on another
        // screen.
        mLogout.setVisibility(LoginManager.checkLoginState() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.settings_account_security)
    void toAccountAndSecurity() {
        if (LoginManager.checkLoginState()) {
            NavigationUtil.configAccountAndSecurity(this);
        } else {
            // Both guarded entries open login with the same argument, 1, instead of the requested
            // page.
            NavigationUtil.toLogin(this, 1);
        }
    }

    @OnClick(R.id.settings_shield_users)
    void toShieldUsers() {
        if (LoginManager.checkLoginState()) {
            NavigationUtil.toShieldUserList(this);
        } else {
            NavigationUtil.toLogin(this, 1);
        }
    }

    @OnClick(R.id.settings_about_us)
    void toAboutUs() {
        NavigationUtil.toAboutUs(this);
    }

    @OnClick(R.id.settings_logout)
    void logout() {
        DialogUtil.showConfirmDialog(this, getString(R.string.settings_logout_confirm),
                getString(R.string.settings_logout), new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        // LoginManager is cleared first, so RESULT_OK tells the caller that logout
                        // happened before the screen closes.
                        LoginManager.clear();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
