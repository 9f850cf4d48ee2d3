/*
 * News channel entry with id, name, topic article id, keyword, link type and link URL. The link
 * type decides whether the channel shows a list or a page. Every field except the name has a
 * setter.
 */
package com.evmetro.znj.main.model;

/**
 * 资讯频道
 */
public class NewsCategory {
    private String catId;
    private String catName;
    private String subjectArticleId;//专题文章id
    private String keyword;
    private String linkType;//"0" 文章列表; "1"、"2"(或为空) 频道为网页(linkUrl)
    private String linkUrl;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * The name can only be read; no setter exists for it.
     */
    public String getCatName() {
        return catName;
    }

    public String getSubjectArticleId() {
        return subjectArticleId;
    }

    public void setSubjectArticleId(String subjectArticleId) {
        this.subjectArticleId = subjectArticleId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
