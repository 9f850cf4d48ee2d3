/*
 * Loads pages of refund applications and cancels one application through the user service, each as
 * an Rx chain passed to addSubscribe. Both chains parse the response, retry and show a loading
 * indicator through the view, then call the view back on success. The view is given in the
 * constructor, and the service is fetched once from the shared Retrofit manager.
 */
package com.evmetro.znj.mine.order.aftersales;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 售后(退款/退货)列表: 分页查询, 撤销申请
 */
public class ReturnGoodsPresenter extends RxPresenter implements ReturnGoodsContract.Presenter {
    private final ReturnGoodsContract.View mView;
    private final UserService mUserService;

    public ReturnGoodsPresenter(ReturnGoodsContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getRetruenGoodsList(int currentPage, int pageSize) {
        // Both calls send the same "gdmmOrderRefund" value. The page number and page size go to
        // the server unchanged.
        addSubscribe(mUserService.queryReturnGoodsList("gdmmOrderRefund", currentPage, pageSize)
                .map(RxUtil.<List<ReturnGoodsInfo>>transformerJson())
                .compose(RxUtil.<List<ReturnGoodsInfo>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<ReturnGoodsInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ReturnGoodsInfo>>(mView) {
                    @Override
                    public void onNext(List<ReturnGoodsInfo> list) {
                        // Each page is passed on as received; the presenter keeps no list of its
                        // own.
                        mView.showContent(list);
                    }
                }));
    }

    @Override
    public void cancelReturnGoods(int orderRefundId, final int position) {
        // The "cancel" argument selects the action. transformerBaseJson reduces the response to a
        // Boolean.
        addSubscribe(mUserService.cancelReturnGoods("gdmmOrderRefund", "cancel", orderRefundId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        // The Boolean is not checked, so reaching onNext counts as success.
                        // position is final so the observer can capture it and hand it back for
                        // the matching row.
                        mView.showCancelSuccess(position);
                    }
                }));
    }
}
