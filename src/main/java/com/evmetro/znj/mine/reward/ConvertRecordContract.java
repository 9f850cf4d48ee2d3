/*
 * Pairs a View and a Presenter for the exchange record list. getConvertRecord feeds showContent,
 * and the isLoadMore flag tells the view whether the beans extend an earlier page.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;

import java.util.List;

public interface ConvertRecordContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<ConvertRecordBean> beans, boolean isLoadMore);
    }

    interface Presenter extends BasePresenter {

        void getConvertRecord();
    }
}
