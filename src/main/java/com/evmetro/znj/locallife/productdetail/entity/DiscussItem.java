/*
 * Holds a forum's id and name plus its posts; DiscussAdapter.appendItems treats a null post list
 * as empty.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.List;

/**
 * 商品的讨论区: 所属论坛和最新的帖子
 */
public class DiscussItem {
    private String forumId;
    private String forumName;
    private List<DiscussInfo> discussInfos;

    public String getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public List<DiscussInfo> getDiscussInfos() {
        return discussInfos;
    }
}
