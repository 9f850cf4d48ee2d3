/*
 * Plain name and alias pair for one tab; both fields stay null until their setters run.
 */
package com.evmetro.znj.radio.broadcast.model;

/**
 * 广播页顶部的频率标签（gdmm/list）
 */
public class TabIndicatorInfo {

    private String name;
    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
