/*
 * Holds a category name and the service items under it. The item list has no setter, so nothing in
 * this class fills it, and it may be null.
 */
package com.evmetro.znj.locallife.bianmin.model;

import java.util.List;

/**
 * 便民服务的一类及其下的服务项
 */
public class ConvenienceCategory {

    private String name;
    private List<ConvenienceCategoryItem> convenienceProjectList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConvenienceCategoryItem> getConvenienceProjectList() {
        return convenienceProjectList;
    }

}
