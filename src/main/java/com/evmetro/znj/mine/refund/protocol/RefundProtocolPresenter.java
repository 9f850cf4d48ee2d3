/*
 * Fetches the refund protocol through the user service's help-info request and shows its value on
 * the view.
 */
package com.evmetro.znj.mine.refund.protocol;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 退款协议的内容(html)
 */
public class RefundProtocolPresenter extends RxPresenter implements RefundProtocolContract.Presenter {
    private final RefundProtocolContract.View mView;

    public RefundProtocolPresenter(RefundProtocolContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void queryRefundProtocol() {
        // The request is getHelpInfo with the PAY and REFUND_PROTOCOL arguments. The JSON is
        // unwrapped into a HelpInfo, and the loading indicator runs while the request is active.
        // Only getValue reaches showContent; the class comment says that value is html.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .getHelpInfo("gdmmParams", "PAY", "REFUND_PROTOCOL")
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<HelpInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>(mView) {
                    @Override
                    public void onNext(HelpInfo info) {
                        mView.showContent(info.getValue());
                    }
                }));
    }
}
