/*
 * Pairs the all-goods list view with its presenter: the presenter loads goods for a sort order,
 * and the view receives each page plus whether more exist.
 */
package com.evmetro.znj.locallife.shop;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

public class ShopAllGoodsContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<ProductInfo> items, boolean isMore);

        void loadComplete();
    }

    public interface Presenter extends BasePresenter {

        void getAllGoodsBySort(int orderBy);
    }
}
