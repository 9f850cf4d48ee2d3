/*
 * Contract for searching goods inside one shop. The view has no callbacks of its own beyond
 * BaseView.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

/**
 * 店铺内搜索商品
 */
public class SearchShopContract {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {

        /**
         * Also receives the history layout widget, not only the query values.
         */
        void doSearch(String keyword, String shopId, SearchHistoryLayout searchHisLayout);
    }
}
