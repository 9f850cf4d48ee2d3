/*
 * Header data for the radio home page, built in one constructor call from four lists: banner ads,
 * stations, picked content and programs. There are no setters or null checks, so each getter
 * returns the list as passed, which may be null.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * 电台首页(广播)的头部数据: 轮播广告、电台、精选内容和节目
 */
public class GbFMItem {
    private List<AdInfo> bannerAdInfos;
    private List<GbFMInfo> radioList;
    private List<AdInfo> pickOutList;
    private List<GbForumInfo> forumList;

    /**
     * The lists are stored by reference; changes made by the caller afterwards show through the
     * getters.
     */
    public GbFMItem(List<AdInfo> bannerAdInfos, List<GbFMInfo> radioList, List<AdInfo> pickOutList,
                    List<GbForumInfo> forumList) {
        this.bannerAdInfos = bannerAdInfos;
        this.radioList = radioList;
        this.pickOutList = pickOutList;
        this.forumList = forumList;
    }

    public List<AdInfo> getBannerAdInfos() {
        return bannerAdInfos;
    }

    public List<GbFMInfo> getRadioList() {
        return radioList;
    }

    public List<AdInfo> getPickOutList() {
        return pickOutList;
    }

    public List<GbForumInfo> getForumList() {
        return forumList;
    }
}
