/*
 * Id and name of one county row in AddressSelector, built from a level 3 AdressBean.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 地址选择器中的区县
 */
public class County {

    public int id;
    public String name;

    public County() {
    }

    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
