/*
 * Supplies the map screen. Unlike the introduction presenter, getData forwards the bundle even
 * when it is null, and showLocation returns early in that case.
 */
package com.evmetro.znj.locallife.shop.map;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;

public class MapPresenter extends RxPresenter implements MapContract.Presenter {

    private Activity mContext;
    private MapContract.View contraactViw;

    public MapPresenter(Activity context, MapContract.View view) {
        this.mContext = context;
        this.contraactViw = view;
        this.contraactViw.setPresenter(this);
    }


    @Override
    public void getData() {
        ShopMapBean mapBean = contraactViw.getBundle();
        contraactViw.showLocation(mapBean);

    }


}
