/*
 * Keyword label for reviews, with its id, the star rank it belongs to and its display name; all
 * read-only.
 */
package com.evmetro.znj.mine.order.commment.entity;

/**
 * 评价的关键字标签: 所属星级和名称
 */
public class LabelInfo {
    private int rankLabelId;
    private int rank;
    private String name;

    public int getRankLabelId() {
        return rankLabelId;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }
}
