/*
 * Runs as a page with no layout of its own. It takes the ad item from the intent and passes it to
 * CommonAdPresenter.showInfo. It then acts as the presenter's view for follow-up steps, such as
 * permission checks on fetched posts or boards. Request errors go either to the base handling or,
 * when the presenter asks for it, to a dialog that closes the page.
 */
package com.evmetro.znj.common.ad;

import android.os.Bundle;

import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.util.DialogUtil;

/**
 * 广告点击后的中转页(无界面): 按广告的跳转方式打开目标页面或领取优惠券/红包, 完成后关闭
 */
public class CommonAdActivity extends BaseActivity<CommonAdContract.Presenter> implements CommonAdContract.View {

    private CommonAdPresenter mAdPresenter;
    private BaseAdBean mAdItem;
    private boolean needErrorDialog;

    @Override
    protected void parserIntent() {
        mAdItem = getIntent().getParcelableExtra("KEY_AD_ITEM");
    }

    /**
     * Empty, so no layout is inflated for this page.
     */
    @Override
    protected void setContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdPresenter = new CommonAdPresenter(this, this);
        // Without an ad item there is nothing to open, so the page closes at once; the presenter
        // is still created first.
        if (mAdItem == null) {
            finish();
            return;
        }
        mAdPresenter.showInfo(mAdItem);
    }

    @Override
    public void setNeedErrorDialog(boolean need) {
        needErrorDialog = need;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // With the dialog mode off, errors follow the base activity's handling unchanged.
        if (!needErrorDialog) {
            super.showErrorCallback(e);
            return;
        }
        hideLoading();
        ApiException exception = ExceptionEngine.handleException(e);
        String message = exception.getDisplayMessage();
        // An empty display message closes the page silently; otherwise the message is shown, and
        // confirming it closes the page.
        if (StringUtils.isEmpty(message)) {
            finish();
            return;
        }
        DialogUtil.showConfirmDialog(this, message, () -> finish());
    }

    @Override
    public void checkCartPermission(ForumDetailInfo info) {
        mAdPresenter.checkCartPermission(this, info);
    }

    @Override
    public void checkForumMoudle(ForumDetailBaseInfoBean bean) {
        // Board details go to the presenter's checkCartPermission overload that takes a
        // ForumDetailBaseInfoBean.
        mAdPresenter.checkCartPermission(this, bean);
    }
}
