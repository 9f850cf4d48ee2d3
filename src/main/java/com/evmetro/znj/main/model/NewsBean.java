/*
 * Groups one page of news: the article list, the server time as text, and the ad entries shown
 * with it. The two-argument constructor copies the articles and the time out of a JsonCallback
 * response. getAdInfos stamps tracking fields onto each ad before handing back the list.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

public class NewsBean {
    private String serverTime;
    private List<NewsArticle> articles;
    private List<AdInfo> adInfos;

    public NewsBean() {}

    public NewsBean(JsonCallback<List<NewsArticle>> callback, List<AdInfo> adInfos) {
        articles = callback.getData();
        // String.valueOf turns whatever getServerTime returns into text, so a numeric timestamp
        // like 1700000000 is stored as "1700000000".
        serverTime = String.valueOf(callback.getServerTime());
        this.adInfos = adInfos;
    }

    /**
     * Each call overwrites the ad entries in place. Their action id is set from their own ad id,
     * and their module and code come from AdEnum.ZIXUN_INDEX. A null or empty list is returned
     * unchanged.
     */
    public List<AdInfo> getAdInfos() {
        //id属于常量类获取广告统计ID
        if (!ListUtils.isEmpty(adInfos)) {
            for (AdInfo adInfo : adInfos) {
                adInfo.setActionId(adInfo.getAdId());
                adInfo.setActionModule(AdEnum.ZIXUN_INDEX.getModule());
                adInfo.setActionCode(AdEnum.ZIXUN_INDEX.getCode());
            }
        }
        return adInfos;
    }

    public void setAdInfos(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
    }

    public List<NewsArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsArticle> articles) {
        this.articles = articles;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
