/*
 * Review summary for a product: CommentLayout shows total in its title, goodRate when it is not
 * empty, and only the first entry of commentList.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import com.evmetro.znj.mine.order.commment.entity.CommentInfo;

import java.util.List;

/**
 * 商品评价: 评价总数、好评率和最新的几条评价
 */
public class ProductCommentItem {
    private int total;
    private String goodRate;
    private List<CommentInfo> commentList;

    public int getTotal() {
        return total;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }
}
