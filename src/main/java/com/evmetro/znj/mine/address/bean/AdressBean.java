/*
 * One node of the flat region tree that AddressDictManager stores and filters.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 行政区划（省/市/区县/街道），level 1~4
 */
public class AdressBean {

    private int id;
    /**
     * Id of the enclosing region; AddressDictManager matches it against the parent's id for levels
     * 2 to 4 and ignores it for level 1.
     */
    private int parentId;
    private String name;
    /**
     * 1 province, 2 city, 3 county, 4 street, as filtered by AddressDictManager.
     */
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
