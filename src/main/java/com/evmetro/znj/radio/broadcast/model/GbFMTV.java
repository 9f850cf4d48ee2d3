/*
 * Holds the TV tab's three lists, given once at construction, plus a hot-interaction list that
 * starts empty and is filled by callers through its getter.
 */
package com.evmetro.znj.radio.broadcast.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播页“电视”标签的数据：顶部轮播广告、电视频道、精选内容广告，以及热门互动直播
 */
public class GbFMTV {

    private List<AdInfo> bannerAdInfos;
    private List<GbVideoLiveItem.DataBean> liveTvInfo;
    private List<AdInfo> pickOutList;
    private List<VideoLiveInfoItem.BcProgramLiveListBean> hotInteractList = new ArrayList<>();

    /**
     * The lists are stored as passed, not copied, and nothing checks them for null; later changes
     * by the caller show through the getters.
     */
    public GbFMTV(List<AdInfo> bannerAdInfos, List<GbVideoLiveItem.DataBean> liveTvInfo, List<AdInfo> pickOutList) {
        this.bannerAdInfos = bannerAdInfos;
        this.liveTvInfo = liveTvInfo;
        this.pickOutList = pickOutList;
    }

    public List<AdInfo> getBannerAdInfos() {
        return bannerAdInfos;
    }

    public List<GbVideoLiveItem.DataBean> getLiveTvInfo() {
        return liveTvInfo;
    }

    public List<AdInfo> getPickOutList() {
        return pickOutList;
    }

    /**
     * Returns the list itself, which starts empty and is never reassigned; with no setter, adding
     * to this list is the only way to fill it.
     */
    public List<VideoLiveInfoItem.BcProgramLiveListBean> getHotInteractList() {
        return hotInteractList;
    }
}
