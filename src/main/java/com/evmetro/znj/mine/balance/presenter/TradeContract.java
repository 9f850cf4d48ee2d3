/*
 * Contract for one month's trade records: the presenter requests a page by month timestamp, page
 * number and page size, and the view shows the resulting TradeItem.
 */
package com.evmetro.znj.mine.balance.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.TradeItem;

public interface TradeContract {

    interface View extends BaseView<Presenter> {

        void showContent(TradeItem item);
    }

    interface Presenter extends BasePresenter {

        void getTransactionRecord(int monthTimeStamp, int currentPage, int pageSize);
    }
}
