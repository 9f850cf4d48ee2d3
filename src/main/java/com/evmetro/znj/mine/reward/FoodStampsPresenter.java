/*
 * Loads a balance and pages of history records for one type, 1 or 2 as MyFoodStampsActivity uses
 * them, and pushes both to the view. getData fires the count request, then the first getRecords
 * call. Later getRecords calls continue from curPage, which advances only when a page comes back
 * non-empty. reSetPage rewinds curPage before a fresh load.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 猫粮(type 1)或粮票(type 2)的数量与分页明细
 */
public class FoodStampsPresenter extends RxPresenter implements FoodStampsContract.Presenter {

    /**
     * Rows requested per page of records.
     */
    private static final int PAGE_SIZE = 20;

    private final int mType;
    private final FoodStampsContract.View mView;
    private final UserService mUserService;
    /**
     * Next page to request, starting at 1; reSetPage rewinds it and the onNext callback in
     * getRecords advances it.
     */
    private int curPage = 1;

    public FoodStampsPresenter(int type, FoodStampsContract.View view) {
        mType = type;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // The count is requested the same way whatever mType is; the view picks which field to
        // show. Unlike the record request, this one is given no view for its retry transformer or
        // observer.
        addSubscribe(mUserService.getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>() {
                    @Override
                    public void onNext(FoodstampCountBean bean) {
                        mView.showCount(bean);
                    }
                }));
        getRecords();
    }

    @Override
    public void reSetPage() {
        curPage = 1;
    }

    @Override
    public void getRecords() {
        // Captured before the request because onNext increments curPage. Requesting page 1 gives
        // false, so the view treats the list as a first page; page 3 gives true.
        final boolean loadMore = curPage > 1;
        addSubscribe(mUserService.getFoodstampsRecord(mType, curPage, PAGE_SIZE)
                .map(RxUtil.<List<MyCatFoodItemBean>>transformerJson())
                .compose(RxUtil.<List<MyCatFoodItemBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<MyCatFoodItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<MyCatFoodItemBean>>(mView) {
                    @Override
                    public void onNext(List<MyCatFoodItemBean> list) {
                        super.onNext(list);
                        // With PAGE_SIZE 20: page 1 returns 20 rows and curPage becomes 2. If page
                        // 2 then returns an empty list, the no-more-data toast shows and curPage
                        // stays 2, so the next pull asks for page 2 again.
                        if (list != null && !list.isEmpty()) {
                            curPage++;
                        } else if (loadMore) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        }
                        // Reached for null or empty lists too, so the view is told about every
                        // finished request.
                        mView.showContent(list, loadMore);
                    }
                }));
    }
}
