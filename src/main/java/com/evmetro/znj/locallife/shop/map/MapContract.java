/*
 * Links the shop map view, which supplies a ShopMapBean through getBundle and shows its location,
 * to a presenter with no methods.
 */
package com.evmetro.znj.locallife.shop.map;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class MapContract {

    public interface View extends BaseView<Presenter> {

        ShopMapBean getBundle();

        void showLocation(ShopMapBean shopMapBean);
    }

    public interface Presenter extends BasePresenter {
    }
}
