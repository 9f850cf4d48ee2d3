/*
 * Contract between the after-sales list screen and its presenter: paged loading of refund
 * applications and cancelling one of them.
 */
package com.evmetro.znj.mine.order.aftersales;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public class ReturnGoodsContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<ReturnGoodsInfo> list);

        /**
         * Receives the same position that was given to cancelReturnGoods, so the view knows which
         * row to update.
         */
        void showCancelSuccess(int position);
    }

    public interface Presenter extends BasePresenter {

        void getRetruenGoodsList(int currentPage, int pageSize);

        void cancelReturnGoods(int orderRefundId, int position);
    }
}
