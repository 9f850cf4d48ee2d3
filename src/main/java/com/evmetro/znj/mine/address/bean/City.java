/*
 * Id and name of one city row in AddressSelector, built from a level 2 AdressBean.
 */
package com.evmetro.znj.mine.address.bean;

/**
 * 地址选择器中的市
 */
public class City {

    public int id;
    public String name;

    public City() {
    }

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
