/*
 * Realm-persisted record holding one order-search history keyword; the keyword is null until set.
 */
package com.evmetro.znj.mine.order.list.search;

import io.realm.RealmObject;

/**
 * 订单搜索的历史关键字
 */
public class SearchInfo extends RealmObject {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
