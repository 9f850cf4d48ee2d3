/*
 * Shows the user's name, ID number and creation time once real-name authentication has succeeded.
 * Two intent flags choose the layout. On a first success, it shows a message and a button that
 * either opens bank-card entry (when the user came from a refund) or simply closes the screen.
 * Otherwise it shows the plain success text. The data comes from an AuthenticationPresenter and
 * arrives through the showContent callback.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;

public class RealNameAuthenticationResultActivity extends
    BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.ResultView {

    ToolbarActionbar mToolbar;
    TextView name;
    TextView identity;
    TextView date;
    AwesomeTextView addBank;
    TextView successTv;
    TextView authFirstSuccessTv;

    private AuthenticationPresenter mPresenter;
    private boolean success;
    private boolean isFromRefund;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Both flags default to false when the extra is missing, and that leads to the plain
        // success layout with no action button.
        success = getIntent().getBooleanExtra("key_first_authentication_success", false);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Reads success and isFromRefund, so parserIntent must have set them before onCreate reaches
     * this method.
     */
    private void initView() {
        mToolbar.setTitle(R.string.settings_real_name_auth);
        if (success) {
            authFirstSuccessTv.setVisibility(View.VISIBLE);
            successTv.setVisibility(View.GONE);
            addBank.setVisibility(View.VISIBLE);
            // Only on a first success does this flag matter. It decides whether the button goes to
            // bank-card entry or just closes the screen.
            if (isFromRefund) {
                addBank.setText(R.string.settings_add_bank);
                addBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toAddBank(RealNameAuthenticationResultActivity.this);
                        // This screen finishes right after starting bank-card entry, so going back
                        // from that screen does not return here.
                        finish();
                    }
                });
            } else {
                addBank.setText(R.string.return_page);
                addBank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            authFirstSuccessTv.setVisibility(View.GONE);
            successTv.setVisibility(View.VISIBLE);
            addBank.setVisibility(View.GONE);
        }
    }

    private void initData(){
        // A new presenter is created on each onCreate and stored in this class's own field.
        // getResultData's answer comes back through showContent.
        mPresenter = new AuthenticationPresenter(this);
        mPresenter.getResultData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_real_name_authentication_result);
    }

    @Override
    public void showContent(AuthenticationBean authenticationBean) {
        // A null bean is ignored, and the three text views keep whatever their layout shows.
        if (authenticationBean != null) {
            name.setText(authenticationBean.getName());
            identity.setText(authenticationBean.getIdentityId());
            date.setText(authenticationBean.getCreateTime());
        }
    }
}
