/*
 * Single-method callback that receives the comment item a reply is aimed at.
 */
package com.evmetro.znj.news;

import com.evmetro.znj.news.model.NewsCommentItem;

/**
 * 点击"回复"某条资讯评论
 */
public interface IReplyComment {
    void reply(NewsCommentItem commentItem);
}
