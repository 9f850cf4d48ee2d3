/*
 * Supplies the shop introduction screen. The constructor registers with the view, and getData
 * passes the view's own bundle straight back to showShopInfo, doing nothing when the bundle is
 * null.
 */
package com.evmetro.znj.locallife.shop.introduce;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

public class ShopIntroducePresenter extends RxPresenter implements ShopIntroduceContract.Presenter {
    private Activity context;
    ShopIntroduceContract.View contractView;

    public ShopIntroducePresenter(Activity context, ShopIntroduceContract.View view) {
        this.context = context;
        this.contractView = view;
        this.contractView.setPresenter(this);
    }


    @Override
    public void getData() {
        ShopInfoBean shopInfoBean = contractView.getBundle();
        if (shopInfoBean == null) return;
        contractView.showShopInfo(shopInfoBean);
    }
}
