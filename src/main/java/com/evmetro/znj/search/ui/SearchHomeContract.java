/*
 * Links the search home view and presenter: the view shows hot searches and the chosen category,
 * and the presenter opens the category picker anchored to a given view.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

/**
 * 搜索首页: 热门搜索, 搜索类别(商品/店铺)
 */
public class SearchHomeContract {

    public interface View extends BaseView<Presenter> {

        void showHotSearch(List<String> list);

        /**
         * @param type 1 商品, 0 店铺
         */
        void showType(int type);
    }

    public interface Presenter extends BasePresenter {

        /**
         * 弹出搜索类别选择
         */
        void selectType(android.view.View anchorView);
    }
}
