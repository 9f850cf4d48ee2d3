/*
 * Pairs a view that shows a list of business items and reacts after an unsubscribe with a
 * presenter that unsubscribes by medal id.
 */
package com.evmetro.znj.mine.business.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.business.model.BusinessItemBean;

import java.util.List;

public interface MyBusinessContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<BusinessItemBean> datas);

        void showWhenUnsubscribe();
    }

    interface Presenter extends BasePresenter {

        void unsubscribeBusiness(int medalId);
    }
}
