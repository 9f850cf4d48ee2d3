/*
 * Response holder for new sensitive words: a comma-separated names string and the highest id among
 * them. Only getters are given.
 */
package com.evmetro.znj.splash;

/**
 * 接口返回的新增敏感词: 逗号分隔的词和其中最大的 id(下次从这里增量获取)
 */
public class SensitiveWordBean {

    private String names;
    private int maxId;

    public String getNames() {
        return names;
    }

    public int getMaxId() {
        return maxId;
    }
}
