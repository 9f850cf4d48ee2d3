/*
 * Opens the live-detail screen from one of three launch methods, each putting a single extra into
 * the Intent, then hands all three extras to one detail fragment placed in the layout's content
 * frame. Only one extra is set per launch, so the other two reach the fragment as null, and the
 * fragment works out which kind of live item to load. Back presses go to the fragment instead of
 * finishing the activity directly.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;

/**
 * 直播详情页，承载 {@link VDetailFragment}
 */
public class VDetailActivity extends BaseActivity {

    /**
     * Created in onCreate; onBackPressed depends on it being set.
     */
    private VDetailFragment mFragment;

    /**
     * @param videoId 直播 id
     */
    public static void actionStart(Activity activity, String videoId) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        // Each key here must match the one read in onCreate, or the fragment receives null for
        // that value.
        intent.putExtra("intent_key_string", videoId);
        activity.startActivity(intent);
    }

    public static void actionStart(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean liveInfo) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_key_object", liveInfo);
        activity.startActivity(intent);
    }

    /**
     * @param tvLiveId 电视直播 id
     */
    public static void actionStartTv(Activity activity, String tvLiveId) {
        Intent intent = new Intent(activity, VDetailActivity.class);
        intent.putExtra("intent_live_tv_id", tvLiveId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the screen was started by id rather than with a full live item.
        VideoLiveInfoItem.BcProgramLiveListBean liveInfo = intent.getParcelableExtra("intent_key_object");
        mFragment = VDetailFragment.newInstance(liveInfo, intent.getStringExtra("intent_key_string"),
                intent.getStringExtra("intent_live_tv_id"));
        // BaseActivity.onCreate has already set the layout through setContentView(), so the
        // container id exists by the time this replace runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_video_detail_content, mFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only if the fragment's back handling closes
        // it.
        mFragment.back();
    }

    /**
     * Empty, so the base mPresenter stays null and BaseActivity.onDestroy skips its unSubscribe
     * call for this screen.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void setContentView() {
        // Called from BaseActivity.onCreate before ButterKnife binds views.
        setContentView(R.layout.activity_video_detail);
    }
}
