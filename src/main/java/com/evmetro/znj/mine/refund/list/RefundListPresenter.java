/*
 * Loads one page of refund records from the user service and hands the list to the view.
 */
package com.evmetro.znj.mine.refund.list;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.refund.RefundInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 退款记录: 按状态(-1 全部)和排序分页查询
 */
public class RefundListPresenter extends RxPresenter implements RefundListContract.Presenter {
    private final RefundListContract.View mView;

    public RefundListPresenter(RefundListContract.View view) {
        mView = view;
        // The presenter registers itself with the view during construction, so the view can call
        // queryRefundList as soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void queryRefundList(int status, int sort, int currentPage, int pageSize) {
        // status, sort and paging values go to the server as given; the class comment names -1 as
        // the status for all states. The response is unwrapped by transformerJson and passed
        // through the view-bound retry and loading-indicator transformers. The list then reaches
        // the view in onNext.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .queryRefundList("gdmmUserRefund", status, sort, currentPage, pageSize)
                .map(RxUtil.<List<RefundInfo>>transformerJson())
                .compose(RxUtil.<List<RefundInfo>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<RefundInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<RefundInfo>>(mView) {
                    @Override
                    public void onNext(List<RefundInfo> list) {
                        mView.showContent(list);
                    }
                }));
    }
}
