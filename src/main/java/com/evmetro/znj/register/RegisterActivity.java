/*
 * Hosts the registration screen. It sets the toolbar title, background and divider, and puts a
 * RegisterFragment into the container. It then creates a RegisterPresenter for that fragment and
 * stops the presenter's work when the activity is destroyed.
 */
package com.evmetro.znj.register;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Util;

public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> {
    ToolbarActionbar mToolbar;
    private RegisterFragment registerFragment;

    private RegisterContract.Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.register);
        mToolbar.setActionBarBg(R.color.white);
        mToolbar.hideDivider();
        registerFragment = RegisterFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.register_container, registerFragment).commit();
        // The presenter's constructor calls setPresenter on the fragment, so this is where the
        // fragment gets its presenter; commit() is asynchronous, so the fragment's view may not
        // exist yet at this point.
        mPresenter = new RegisterPresenter(registerFragment);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so back always closes the registration screen.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Util.hideSoftInputFromWindow(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the activity goes away, so pending requests no longer reach
        // the fragment.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
