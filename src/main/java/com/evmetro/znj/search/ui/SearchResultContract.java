/*
 * Contract for product search results: the presenter supplies filter groups and runs searches, and
 * the view shows the keyword and result pages.
 */
package com.evmetro.znj.search.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.search.model.TypeBean;

import java.util.List;

/**
 * 商品搜索结果
 */
public class SearchResultContract {

    public interface View extends BaseView<Presenter> {

        void showKeyword();

        /**
         * isLoadMore tells whether the page extends the current list or starts it anew.
         */
        void showContent(List<ProductInfo> list, boolean isLoadMore);
    }

    public interface Presenter extends BasePresenter {

        /**
         * 筛选条件
         */
        List<TypeBean> getTypeList();

        /**
         * @param index   搜索类别, 1 商品
         * @param orderBy 排序
         */
        void toSearch(int index, String key, int orderBy, String shopId);
    }
}
