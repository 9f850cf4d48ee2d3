/*
 * Search word saved locally through Realm, which requires extending RealmObject. It holds the word
 * and a category code whose values follow the trailing note on type.
 */
package com.evmetro.znj.search.model;

import io.realm.RealmObject;

/**
 * 本地保存的搜索记录
 */
public class DbSearchWord extends RealmObject {
    private String searchWord;
    private int type;//1 商品, 2 论坛, 3 资讯 ...

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
