/*
 * Contract for the cat food exchange page. The Presenter supplies a header bean with the cat food
 * count and pages of goods. reSetPage restarts paging before getGoodsList reloads page one.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;

import java.util.List;

public interface LpConvertContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<ConvertGoodsBean> beans, boolean isLoadMore);

        void showHeaderContent(LpConvertHeadBean headBean);
    }

    interface Presenter extends BasePresenter {

        void reSetPage();

        void getGoodsList();
    }
}
