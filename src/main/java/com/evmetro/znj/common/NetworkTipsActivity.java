package com.evmetro.znj.common;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;

import butterknife.BindView;

/**
 * 网络不可用时的说明页: 怎样检查网络, 可直接打开系统的网络设置
 */
public class NetworkTipsActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_network_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.network_tips_title);
        findViewById(R.id.network_tips_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
    }
}
