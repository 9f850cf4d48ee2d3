/*
 * Carries one news article's detail: text and media fields, display flags and related articles,
 * plus two local fields, formatHtml and serverTime. The flags are int fields, and any field that
 * is never set stays 0 or null. content keeps the raw body, while formatHtml holds a separate
 * processed copy, so the two can differ.
 */
package com.evmetro.znj.news.model;

import com.evmetro.znj.main.model.NewsArticle;
import java.util.List;

/**
 * 资讯详情
 */
public class NewsContentItem {
    private String articleId;
    private String title;
    private String description;//摘要(分享用)
    private String imgUrl;
    private String content;//正文html
    private String createTime;
    private String source;
    private String sourceImgUrl;
    /**
     * Like the other int flags, this stays 0 when the value was never set.
     */
    private int isSource;//是否显示来源以及头像
    private int isClickNum;//是否显示点击数
    /**
     * A string, unlike the int commentNum, so any formatting or parsing of the read count is left
     * to callers.
     */
    private String viewed;//阅读数
    private int commentNum;
    private int isComment;//1开放评论
    private int isExamine;//1评论需要审核
    private String audioUrl;
    private String videoUrl;
    private String videoImgUrl;
    private int isShowNews;//1显示相关新闻
    /**
     * Has no initializer, so callers should expect null as well as an empty list.
     */
    private List<NewsArticle> relatedNewsList;
    /**
     * Kept apart from content so the raw body stays available after processing.
     */
    private String formatHtml;//本地用: 处理后的正文
    private String serverTime;//本地用: 服务器时间

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public int getIsSource() {
        return isSource;
    }

    public void setIsSource(int isSource) {
        this.isSource = isSource;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public void setIsClickNum(int isClickNum) {
        this.isClickNum = isClickNum;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * isComment, isExamine, videoImgUrl, isShowNews and relatedNewsList have getters but no
     * setters, so code that uses this class's methods can only read them.
     */
    public int getIsComment() {
        return isComment;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public int getIsShowNews() {
        return isShowNews;
    }

    public List<NewsArticle> getRelatedNewsList() {
        return relatedNewsList;
    }

    public String getFormatHtml() {
        return formatHtml;
    }

    public void setFormatHtml(String formatHtml) {
        this.formatHtml = formatHtml;
    }

    /**
     * Kept as a string with no parsing here, the same as createTime.
     */
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

}
