/*
 * Fetches a single comment's details for CommentDetailActivity. getCommentDetail sends the order
 * and product ids, maps the JSON reply to a CommentInfo, retries on failure through the view and
 * passes the result to showContent. The subscription is registered with addSubscribe, so
 * unSubscribe cancels it; getData does nothing here.
 */
package com.evmetro.znj.mine.evaluation;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class CommentDetailPresenter extends RxPresenter implements CommentDetailContract.Presenter {

    private Activity mContext;
    private CommentDetailContract.View contractView;

    public CommentDetailPresenter(Activity context, CommentDetailContract.View view) {
        mContext = context;
        contractView = view;
        // The presenter registers itself with the view as soon as it is constructed.
        contractView.setPresenter(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void getCommentDetail(final int orderId, final int productId) {
        addSubscribe(RetrofitManager.getInstance()
                .getUserService()
                .queryCommentDetail("gdmmGoodsComment", "findById",
                        "" + orderId,
                        "" + productId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<CommentInfo>() {
                    @Override
                    public void onNext(CommentInfo orderInfoList) {
                        super.onNext(orderInfoList);
                        contractView.showContent(orderInfoList);
                    }
                }));
    }

}
