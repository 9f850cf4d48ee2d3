package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.BuildConfig;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 关于我们：版本号、用户协议、版权说明
 */
public class AboutUsActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.about_us_version)
    TextView mVersion;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_about_us);
        // The build's version name fills a placeholder in a string resource.
        mVersion.setText(getString(R.string.settings_version_name, BuildConfig.VERSION_NAME));
    }

    @OnClick(R.id.about_us_agreement)
    void toAgreement() {
        Bundle bundle = new Bundle();
        // key_title and key_url are the extras UserAgreementActivity reads, so the keys must match
        // there.
        bundle.putString("key_title", getString(R.string.register_protocol));
        bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
        NavigationUtil.toUserAgreement(this, bundle);
    }

    @OnClick(R.id.about_us_copyright)
    void toCopyRight() {
        // Unlike the agreement, this page is opened with no bundle.
        NavigationUtil.toCopyRight(this);
    }
}
