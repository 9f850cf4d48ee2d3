/*
 * A Realm-stored record pairing a post id with the comment sort order chosen for that post.
 */
package com.evmetro.znj.community.forum.bean;

import io.realm.RealmObject;

/**
 * 帖子详情里评论的排序(本地保存)
 */
public class ForumSort extends RealmObject {
    private int postId;
    private int sort;//评论排序

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
