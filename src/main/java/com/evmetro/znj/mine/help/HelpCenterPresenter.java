/*
 * Loads help entries and their details through UserService and shows a detail in an AlertDialog.
 * Both fetches map the JSON reply, retry and show a loading indicator via the view, and register
 * their subscription with addSubscribe for disposal. The presenter only hands results to the view.
 * The view decides when to ask for a detail, and it can pass that detail back to showDetailDialog.
 */
package com.evmetro.znj.mine.help;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 帮助中心：按模块分页取帮助条目，点开后取该条的详细说明并以对话框显示
 */
public class HelpCenterPresenter extends RxPresenter implements HelpCenterContract.Presenter {

    private final Activity mContext;
    private final HelpCenterContract.View mView;
    private final UserService mUserService;

    public HelpCenterPresenter(Activity context, HelpCenterContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getHelpListInfo(String module, int currentPage, int pageSize) {
        addSubscribe(mUserService.getHelpCenterList(module, currentPage, pageSize)
                .map(RxUtil.<HelpCenterBean>transformerJson())
                .compose(RxUtil.<HelpCenterBean>transformerRetryWhen(mView))
                .compose(RxUtil.<HelpCenterBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<HelpCenterBean>(mView) {
                    @Override
                    public void onNext(HelpCenterBean helpCenterBean) {
                        super.onNext(helpCenterBean);
                        mView.showHelpInfoList(helpCenterBean);
                    }
                }));
    }

    @Override
    public void getDetailHelpInfo(String module, String code) {
        // The first argument is a fixed string sent with every detail request. module and code
        // identify the entry.
        addSubscribe(mUserService.getHelpInfo("gdmmParams", module, code)
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<HelpInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>(mView) {
                    @Override
                    public void onNext(HelpInfo helpInfo) {
                        super.onNext(helpInfo);
                        mView.showHelpInfo(helpInfo);
                    }
                }));
    }

    @Override
    public void showDetailDialog(HelpInfo helpInfo) {
        // Skips a null entry, and skips a finishing activity, so no dialog is built for a screen
        // that is closing.
        if (helpInfo == null || mContext.isFinishing()) {
            return;
        }
        // A null value becomes an empty string, so the dialog shows an empty message rather than
        // passing null into Html.fromHtml.
        String value = helpInfo.getValue() == null ? "" : helpInfo.getValue();
        // The title comes from the entry's remark and the HTML value is shown as styled text. With
        // a null listener the positive button just closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle(helpInfo.getRemark())
                .setMessage(Html.fromHtml(value))
                .setPositiveButton(R.string.help_center_known, null)
                .show();
    }
}
