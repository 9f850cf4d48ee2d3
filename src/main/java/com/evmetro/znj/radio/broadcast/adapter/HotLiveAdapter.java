/*
 * Adds no behavior to FmLiveTvAdapter and only passes the context to it.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;

/**
 * 直播页的热门直播频道（横向），与电视频道列表（{@link FmLiveTvAdapter}）相同
 */
public class HotLiveAdapter extends FmLiveTvAdapter {

    public HotLiveAdapter(Context context) {
        super(context);
    }
}
