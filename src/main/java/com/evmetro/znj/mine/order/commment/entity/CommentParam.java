/*
 * Request body for submitting reviews of several products in one order at once, with one Item per
 * product. All values are strings, including the ids and the rating. Each item's local image paths
 * are kept beside it but marked transient, which Java serialization and common JSON mappers such
 * as Gson skip, so only imgIds is sent.
 */
package com.evmetro.znj.mine.order.commment.entity;

import java.util.List;

/**
 * 批量提交评价的参数 (转成json): 订单和每个商品的评价
 */
public class CommentParam {
    private String orderId;
    private List<Item> items;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        private String productId;
        private String content;
        /**
         * The rating is a string, so a numeric star count must be converted before it is set.
         */
        private String commentRank;
        /**
         * rankLabelIds and imgIds are single strings, so several ids must be joined by the caller
         * before setting. Neither field has a getter.
         */
        private String rankLabelIds;
        private String imgIds;
        /**
         * 本地图片, 上传后换成 imgIds, 不提交
         */
        private transient List<String> picPaths;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentRank() {
            return commentRank;
        }

        public void setCommentRank(String commentRank) {
            this.commentRank = commentRank;
        }

        public void setRankLabelIds(String rankLabelIds) {
            this.rankLabelIds = rankLabelIds;
        }

        public void setImgIds(String imgIds) {
            this.imgIds = imgIds;
        }

        public List<String> getPicPaths() {
            return picPaths;
        }

        public void setPicPaths(List<String> picPaths) {
            this.picPaths = picPaths;
        }
    }
}
