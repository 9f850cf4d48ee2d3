package com.evmetro.znj.mine.settings.copyright.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.settings.copyright.presenter.contract.CopyRightContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 版权说明：内容为服务器参数 COPYRIGHT/CONTENT
 */
public class CopyRightPresenter extends RxPresenter implements CopyRightContract.Presenter {

    private final CopyRightContract.View mView;

    public CopyRightPresenter(CopyRightContract.View view) {
        mView = view;
    }

    @Override
    public void getData() {
        // The service is looked up on every call rather than kept in a field.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .getHelpInfo("gdmmParams", "COPYRIGHT", "CONTENT")
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<HelpInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>(mView) {
                    @Override
                    public void onNext(HelpInfo helpInfo) {
                        super.onNext(helpInfo);
                        // A null HelpInfo reaches the view as null content instead of throwing, so
                        // showContent must accept null.
                        mView.showContent(helpInfo == null ? null : helpInfo.getValue());
                    }
                }));
    }
}
