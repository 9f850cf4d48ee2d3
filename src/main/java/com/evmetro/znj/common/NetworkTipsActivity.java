/*
 * A static screen explaining that the network is unavailable; it only sets its layout and toolbar
 * title.
 */
package com.evmetro.znj.common;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;

import butterknife.BindView;

/**
 * 网络不可用时的说明页
 */
public class NetworkTipsActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        // The layout must contain the toolbar id so mToolbar can be bound before onCreate uses it.
        setContentView(R.layout.activity_network_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.network_tips_title);
    }
}
