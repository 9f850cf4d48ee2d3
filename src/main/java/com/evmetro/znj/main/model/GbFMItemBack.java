/*
 * Header data for the TV page, built in one constructor call: banner ads, a list of live-channel
 * entries, picked content, and a single live-info object for the current broadcast. There are no
 * setters or null checks, so each getter returns exactly what was passed, which may be null.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.List;

/**
 * 电视页的头部数据: 轮播广告、推荐直播、精选内容和正在直播的节目
 */
public class GbFMItemBack {
    private List<AdInfo> bannerAdInfos;
    private List<GbVideoLiveItem.DataBean> tvList;
    private List<AdInfo> pickOutList;
    private VideoLiveInfoItem.MapBean liveInfo;

    /**
     * All four arguments are stored by reference without copying.
     */
    public GbFMItemBack(List<AdInfo> bannerAdInfos, List<GbVideoLiveItem.DataBean> tvList,
                        List<AdInfo> pickOutList, VideoLiveInfoItem.MapBean liveInfo) {
        this.bannerAdInfos = bannerAdInfos;
        this.tvList = tvList;
        this.pickOutList = pickOutList;
        this.liveInfo = liveInfo;
    }

    public List<AdInfo> getBannerAdInfos() {
        return bannerAdInfos;
    }

    public List<GbVideoLiveItem.DataBean> getTvList() {
        return tvList;
    }

    public List<AdInfo> getPickOutList() {
        return pickOutList;
    }

    public VideoLiveInfoItem.MapBean getLiveInfo() {
        return liveInfo;
    }
}
