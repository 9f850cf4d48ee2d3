package com.evmetro.znj.community;

/**
 * 帖子详情里的操作回调: 回复某条评论、切换评论排序、设置推荐类型
 */
public interface ForumCommentCallBack {

    /**
     * 回复第 pos 条评论
     *
     * @param info 被回复人的名字
     */
    void forumCommentHandler(int pos, String info);

    /**
     * Called with the new comment sort order.
     */
    void setSort(int sort);

    /**
     * Called with the new recommend type.
     */
    void setRec(int rec);
}
