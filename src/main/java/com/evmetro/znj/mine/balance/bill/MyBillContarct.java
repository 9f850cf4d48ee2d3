/*
 * Contract for the bill screen, where the view receives the trade months as a list of integers
 * through bindTradeMonths.
 */
package com.evmetro.znj.mine.balance.bill;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface MyBillContarct {

    interface View extends BaseView<Presenter> {

        void bindTradeMonths(List<Integer> timeStamps);
    }

    interface Presenter extends BasePresenter {
    }
}
