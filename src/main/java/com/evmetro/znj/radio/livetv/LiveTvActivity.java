/*
 * Shows one fragment listing live TV items for a single type. The "typeId" extra is read into
 * mTypeId, that id is handed to LiveTvFragment, the fragment goes into the content frame, and then
 * the toolbar title is set. initFragment reads mTypeId, so the extra has to be parsed before it
 * runs.
 */
package com.evmetro.znj.radio.livetv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class LiveTvActivity extends BaseActivity {

    FrameLayout mFlLiveTvContent;
    ToolbarActionbar mToolbarActionbar;

    private int mTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        mToolbarActionbar.setTitle(getResources().getString(R.string.broadcast_video_live_all_title));
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void parserIntent() {
        // If the "typeId" key is missing, the value is -1, and that -1 is passed to the fragment
        // unchanged.
        mTypeId = getIntent().getExtras().getInt("typeId",-1);
    }

    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment allDataFragment = LiveTvFragment.newInstance(mTypeId);
        // replace rather than add, so any fragment already in fl_live_tv_content is removed first.
        ft.replace(R.id.fl_live_tv_content, allDataFragment);
        ft.commit();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_tv);
    }
}
