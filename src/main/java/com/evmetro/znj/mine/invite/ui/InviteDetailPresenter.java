/*
 * Loads the invitation total and a paged list of invited users. getData fetches the total and the
 * current page at once, and loadMoreData fetches the next page. reSetPage rewinds curPage to 1, so
 * the next load replaces the list instead of adding to it. Every request is registered with
 * addSubscribe so the RxPresenter base can dispose it.
 */
package com.evmetro.znj.mine.invite.ui;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 邀请明细：邀请人数与分页的被邀请用户
 */
public class InviteDetailPresenter extends RxPresenter implements InviteDetailContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private final Activity mContext;
    private final InviteDetailContract.View mView;
    private final UserService mUserService;
    /**
     * Next page to request. It moves on only after a non-empty page arrives, so an empty or failed
     * page is asked for again on the next load.
     */
    private int curPage = 1;

    public InviteDetailPresenter(Activity context, InviteDetailContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // The total uses neither the view for retry nor a loading indicator, so only the list
        // request shows progress.
        addSubscribe(mUserService.getInviteTotal()
                .map(RxUtil.<RewardTotalBean>transformerJson())
                .compose(RxUtil.<RewardTotalBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RewardTotalBean>() {
                    @Override
                    public void onNext(RewardTotalBean bean) {
                        mView.showNumContent(bean);
                    }
                }));
        loadList();
    }

    @Override
    public void reSetPage() {
        curPage = 1;
    }

    @Override
    public void loadMoreData() {
        loadList();
    }

    private void loadList() {
        // Captured before the request, so the view appends or replaces according to the page that
        // was asked for. First load: curPage 1 gives append false, and 10 rows move curPage to 2.
        // Next loadMoreData: append true, and an empty page shows the no-more-data toast while
        // curPage stays at 2.
        final boolean append = curPage > 1;
        addSubscribe(mUserService.getInviteList(curPage, PAGE_SIZE)
                .map(RxUtil.<List<RecommonedBean>>transformerJson())
                .compose(RxUtil.<List<RecommonedBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<RecommonedBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<RecommonedBean>>(mView) {
                    @Override
                    public void onNext(List<RecommonedBean> list) {
                        super.onNext(list);
                        if (list != null && !list.isEmpty()) {
                            curPage++;
                        } else if (append) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        }
                        // Called even for a null or empty list, so on a first-page load the view
                        // receives an empty result and can clear its rows.
                        mView.showListContent(list, append);
                    }
                }));
    }
}
