/*
 * Pairs the logistics screen's view, which is handed a LogisticsInfo, with the presenter that
 * loads one by order id.
 */
package com.evmetro.znj.mine.order.logistics;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class LogisticsContract {
    public interface View extends BaseView<Presenter> {
        void showContent(LogisticsInfo data);
    }

    public interface Presenter extends BasePresenter {
        void getLogisticsDetail(int orderId);
    }
}
