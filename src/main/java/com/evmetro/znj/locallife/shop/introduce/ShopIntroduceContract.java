/*
 * Links the shop introduction view, which supplies a ShopInfoBean through getBundle and displays
 * one, to a presenter with no methods of its own.
 */
package com.evmetro.znj.locallife.shop.introduce;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

public class ShopIntroduceContract {

    public interface View extends BaseView<Presenter> {

        void showShopInfo(ShopInfoBean shopInfoBean);

        ShopInfoBean getBundle();
    }

    public interface Presenter extends BasePresenter {
    }
}
