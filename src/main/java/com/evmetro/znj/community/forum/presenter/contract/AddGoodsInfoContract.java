/*
 * Pairs a presenter that runs keyword product searches and page refreshes with a view that
 * receives the resulting ProductInfo list, flagged as either a first page or an appended page.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

/**
 * 发帖时添加商品: 按关键字搜索商品
 */
public class AddGoodsInfoContract {

    public interface Presenter extends BasePresenter {

        void serachGoodsByShopId(String keyword);

        void refreshPage();
    }

    public interface View extends BaseView<Presenter> {

        void showResult(List<ProductInfo> list, boolean isLoadMore);
    }
}
