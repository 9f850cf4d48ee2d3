/*
 * Id and name of one province row in AddressSelector, built from a level 1 AdressBean.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 地址选择器中的省
 */
public class Province {

    public int id;
    public String name;

    public Province() {
    }

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
