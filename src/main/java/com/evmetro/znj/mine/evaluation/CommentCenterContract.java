/*
 * Declares the review centre's view and presenter: paged order lists, deleting an order by
 * position, and a count display.
 */
package com.evmetro.znj.mine.evaluation;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;

public class CommentCenterContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<OrderInfo> orderInfos, boolean isLoadMore);

        /**
         * Uses the position passed to deleteOrder, so the view can drop that row without
         * reloading.
         */
        void showDeleteOrderSuccess(int position);

        void updateItemNum(String num);
    }

    public interface Presenter extends BasePresenter {

        void queryCommentOrderList(int type, int page, int pageSize);

        void deleteOrder(int position, int orderId);
    }
}
