/*
 * Holds the share content (title, summary, image, links) and two page flags for an H5 page. It is
 * a plain holder whose only logic is the share-link fallback.
 */
package com.evmetro.znj.common.html5;

import android.text.TextUtils;

/**
 * H5 页面的分享内容和页面设置(接口 queryHtml5Share 或网页 JS 给出)
 */
public class Html5ShareItem {

    private String title;
    private String content;
    private String imgUrl;
    /**
     * 页面地址
     */
    private String linkUrl;
    /**
     * 分享出去的地址, 没有时用页面地址
     */
    private String shareUrl;
    /**
     * 1: 可下拉刷新
     */
    private int isRefresh;
    /**
     * 1: 显示菜篮子
     */
    private int isArea;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareUrl() {
        // Falls back when the share link is null or empty: with shareUrl "" and linkUrl "a", it
        // returns "a". It can still return null if both are unset.
        return TextUtils.isEmpty(shareUrl) ? linkUrl : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public int getIsArea() {
        return isArea;
    }
}
