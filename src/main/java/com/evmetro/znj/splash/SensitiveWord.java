/*
 * One sensitive word stored through Realm, holding only its text.
 */
package com.evmetro.znj.splash;

import io.realm.RealmObject;

/**
 * 本地保存的一个敏感词
 */
public class SensitiveWord extends RealmObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
