/*
 * One group of search filter options: a type code, a display name and its items. The item list has
 * a getter but no setter.
 */
package com.evmetro.znj.search.model;

import java.util.List;

/**
 * 搜索结果的一组筛选条件
 */
public class TypeBean {
    private int type;
    private String typeName;
    private List<TypeItemBean> strList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<TypeItemBean> getStrList() {
        return strList;
    }

}
