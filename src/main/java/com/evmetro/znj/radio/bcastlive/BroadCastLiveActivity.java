/*
 * Opens the live page of one radio column by hosting BroadCastLiveFragment in the activity's
 * content frame. actionStart writes the forum id and live flag into the intent. onCreate reads the
 * forum id back, using -1 when it is absent, and builds the fragment with a fixed forum type.
 */
package com.evmetro.znj.radio.bcastlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 电台专栏直播页，承载 {@link BroadCastLiveFragment}
 */
public class BroadCastLiveActivity extends BaseActivity {

    /**
     * This forum type goes to the fragment on every launch and does not depend on the intent
     * extras.
     */
    private static final int DEFAULT_FORUM_TYPE = 2;

    /**
     * @param forumId 专栏 id，-1 时取正在播放的专栏
     * @param isLive  专栏是否在直播（列表中的状态）
     */
    public static void actionStart(Context context, int forumId, int isLive) {
        Intent intent = new Intent(context, BroadCastLiveActivity.class);
        intent.putExtra("intent_key_index", forumId);
        intent.putExtra("intent_key_is_live", isLive);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int forumId = getIntent().getIntExtra("intent_key_index", -1);
        // Runs on every onCreate, including re-creation, and replace swaps out whatever fragment
        // the frame already holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_bcast_live_content, BroadCastLiveFragment.newInstance(forumId, DEFAULT_FORUM_TYPE))
                .commit();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void setContentView() {
        // Layout hook for the base activity; the layout must contain fl_bcast_live_content, the
        // frame that receives the fragment.
        setContentView(R.layout.activity_bcast_live);
    }
}
