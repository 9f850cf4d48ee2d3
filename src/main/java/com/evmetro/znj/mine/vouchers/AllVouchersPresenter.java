/*
 * Fetches one page of vouchers for a status and passes it to the view. The service response is
 * mapped to a voucher list and run through the retry and loading-indicator transformers tied to
 * the view. It is then subscribed with an observer whose onNext calls showContent, and the
 * resulting disposable is handed to addSubscribe.
 */
package com.evmetro.znj.mine.vouchers;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 我的券码：按状态分页查询
 */
public class AllVouchersPresenter extends RxPresenter implements AllVouchersContract.Presenter {

    private final AllVouchersContract.View mView;

    public AllVouchersPresenter(AllVouchersContract.View view) {
        mView = view;
    }

    @Override
    public void getVouchersList(int status, int currentPage, int pageSize) {
        addSubscribe(RetrofitManager.getInstance().getUserService().getVouchersList(status, currentPage, pageSize)
                .map(RxUtil.<List<VouchersItem>>transformerJson())
                .compose(RxUtil.<List<VouchersItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<VouchersItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<VouchersItem>>(mView) {
                    @Override
                    public void onNext(List<VouchersItem> list) {
                        // The base observer's onNext runs before the view receives the list.
                        super.onNext(list);
                        mView.showContent(list);
                    }
                }));
    }
}
