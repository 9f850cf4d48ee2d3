/*
 * One reply in a profile's reply list, with its own text and time plus the id, text and image of
 * the post it answers. The post text and image have no setters.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 我的回复（社区/电台）
 */
public class ReplyItemBean {

    private int commentId;
    /**
     * When a reply row is tapped, CommunityReplyAdapter opens the post with this id, not
     * commentId.
     */
    private int postId;
    private int level;
    private String imgUrl;
    private String postImgUrl;
    private String postContent;
    private String content;
    /**
     * Kept as a String; the reply rows format it with the yyyy-MM-dd HH:mm pattern.
     */
    private String createTime;
    private String forumName;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPostImgUrl() {
        return postImgUrl;
    }

    public String getPostContent() {
        return postContent;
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

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }
}
