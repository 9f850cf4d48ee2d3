/*
 * Holds one saved delivery address: the record id, recipient, phone number, region id and name,
 * address text, a preferred time and a default flag. Implementing Serializable lets an instance be
 * put into a Bundle or Intent extra.
 */
package com.evmetro.znj.mine.address;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressItemBean implements Serializable {

    /**
     * Identifier of the address record, kept as a String rather than a number.
     */
    private String userAddressId;
    private String consignee;
    private String phone;
    private String regionId;
    private String regionName;
    private String addressName;
    private String bestTime;
    /**
     * Default flag stored as an int rather than a boolean; what each value means is decided by
     * whatever fills this bean.
     */
    private int isDefault;

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getBestTime() {
        return bestTime;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
