/*
 * Contract for paged shop search: the presenter searches by keyword and can reset paging, and the
 * view gets each page plus a load-complete signal.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

import java.util.List;

/**
 * 店铺搜索结果
 */
public class ShopResultContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<ShopInfoBean> list, boolean isLoadMore);

        void loadComplete();
    }

    public interface Presenter extends BasePresenter {

        void searchShopByKeyword(String keyword);

        void refreshPage();
    }
}
