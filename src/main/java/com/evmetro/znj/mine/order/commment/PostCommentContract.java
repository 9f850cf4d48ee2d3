/*
 * Contract for the post-comment screen. The presenter loads the order's items, an existing comment
 * and rating keywords; it submits new comments in one batch or appends to an earlier one, and
 * reports results through the view callbacks.
 */
package com.evmetro.znj.mine.order.commment;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentParam;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;

import java.util.List;

public class PostCommentContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<OrderItem> orderItems);

        void showComment(CommentInfo commentInfo);

        void showLabels(List<LabelInfo> labels);

        void showSuccessDialog();
    }

    public interface Presenter extends BasePresenter {

        void queryOrderDetail(int orderId);

        void getComments(int id, int goodsId);

        void batchComments(CommentParam commentParam);

        /**
         * The earlier comment is identified by commentId together with the order ids. imagePaths
         * is a list of plain path strings, not uploaded image ids.
         */
        void appendComment(int orderId, int oid, int commentId, String content, List<String> imagePaths);

        void getCommentKeyword(int type, int pageIndex, int pageSize);
    }
}
