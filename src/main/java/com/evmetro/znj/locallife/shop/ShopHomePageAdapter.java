/*
 * Supplies the pages of a shop screen: position 0 gets a ShopHomeFragment and every other position
 * a ShopAllGoodsFragment. Each page is built from the ShopTypeItem at its index, and that item's
 * title is also the tab title.
 */
package com.evmetro.znj.locallife.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;

import java.util.List;

public class ShopHomePageAdapter extends BaseFragmentPagerAdapter<ShopTypeItem> {

    public ShopHomePageAdapter(FragmentManager fm, List<ShopTypeItem> list) {
        super(fm, list);
    }

    @Override
    public Fragment getItem(int position) {
        if(0== position){
            return ShopHomeFragment.newInstance(get(position));
        }
        return ShopAllGoodsFragment.newInstance(get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return get(position).getTitle();
    }

}
