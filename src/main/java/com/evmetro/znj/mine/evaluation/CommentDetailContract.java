/*
 * Declares the comment detail screen: the presenter loads the comment for an order and product
 * pair, and the view shows it.
 */
package com.evmetro.znj.mine.evaluation;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;

public class CommentDetailContract {

    public interface View extends BaseView<Presenter> {

        void showContent(CommentInfo commentInfo);
    }

    public interface Presenter extends BasePresenter {

        void getCommentDetail(int orderId, int productId);
    }
}
