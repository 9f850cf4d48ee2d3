package com.evmetro.znj.community.hot.bean;

import com.evmetro.znj.community.forum.model.GlobalImageItemBean;

/**
 * 评论图片(与帖子图片同样的地址和宽高)
 */
public class GbCommentImgItem extends GlobalImageItemBean {
}
