/*
 * Called from AddressSelector.finish each time a pick reaches a level without children, so it can
 * fire more than once for the same selector.
 */
package com.evmetro.znj.mine.address.widget;

import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;

/**
 * 地址选择完成；未选到的级别为 null
 */
public interface OnAddressSelectedListener {

    void onAddressSelected(Province province, City city, County county, Street street);
}
