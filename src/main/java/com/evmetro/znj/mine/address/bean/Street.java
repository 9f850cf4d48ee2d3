/*
 * Id and name of one street row in AddressSelector, built from a level 4 AdressBean.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 地址选择器中的街道
 */
public class Street {

    public int id;
    public String name;

    public Street() {
    }

    public Street(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
