/*
 * Contract for the cat food or food stamp screen. The Presenter loads a balance for showCount and
 * pages of records for showContent, and reSetPage must run before a reload that should start from
 * the first page.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;

import java.util.List;

/**
 * 我的猫粮 / 我的粮票：数量与明细
 */
public interface FoodStampsContract {

    interface View extends BaseView<Presenter> {

        void showCount(FoodstampCountBean bean);

        void showContent(List<MyCatFoodItemBean> list, boolean isLoadMore);
    }

    interface Presenter extends BasePresenter {

        void reSetPage();

        void getRecords();
    }
}
