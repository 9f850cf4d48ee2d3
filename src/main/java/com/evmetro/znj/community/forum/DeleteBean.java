/*
 * A plain holder for one long-press delete request: the target's id and content, who deletes it, a
 * parent and a child position, and flags for whether a comment, reply or post is meant.
 */
package com.evmetro.znj.community.forum;

/**
 * 长按删除(评论/回复/帖子)的信息
 */
public class DeleteBean {
    private String id;
    private int status;//1本人删除 2管理员删除
    private String content;
    /**
     * Like every int field here, these default to 0, so 0 alone cannot tell an unset position from
     * the first one.
     */
    private int parentPos;
    private int childPos;
    /**
     * Three independent booleans, all false until set; this class does not stop more than one from
     * being true.
     */
    private boolean deleteComment;
    private boolean deleteReply;
    private boolean deletePost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public int getChildPos() {
        return childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public boolean isDeleteComment() {
        return deleteComment;
    }

    public void setDeleteComment(boolean deleteComment) {
        this.deleteComment = deleteComment;
    }

    public boolean isDeleteReply() {
        return deleteReply;
    }

    public void setDeleteReply(boolean deleteReply) {
        this.deleteReply = deleteReply;
    }

    public boolean isDeletePost() {
        return deletePost;
    }

    public void setDeletePost(boolean deletePost) {
        this.deletePost = deletePost;
    }

}
