/*
 * One category or sort option: goods type id, name and a mutable select flag that marks the
 * current choice.
 */
package com.evmetro.znj.search.model;

/**
 * 商品分类/排序的一项
 */
public class TypeItemBean {
    private int goodsTypeId;
    private String name;
    private boolean select;

    public int getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(int goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
