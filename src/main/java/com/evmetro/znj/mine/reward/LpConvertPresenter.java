/*
 * Feeds the exchange page. getData requests the cat food count, wraps it in an LpConvertHeadBean
 * for showHeaderContent, and then loads the first page of goods. getGoodsList pages through goods
 * using curPage, which advances only on a non-empty page. reSetPage rewinds curPage to 1 so a
 * refresh starts over.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 猫粮兑换：头部显示可用猫粮，下面分页的可兑换商品
 */
public class LpConvertPresenter extends RxPresenter implements LpConvertContract.Presenter {

    /**
     * Goods per page, half the page size FoodStampsPresenter uses for records.
     */
    private static final int PAGE_SIZE = 10;

    private final Activity mContext;
    private final LpConvertContract.View mView;
    private final UserService mUserService;
    /**
     * Page the next getGoodsList call asks for; starts at 1 and is changed only by reSetPage and
     * the onNext callback below.
     */
    private int curPage = 1;

    public LpConvertPresenter(Activity context, LpConvertContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        addSubscribe(mUserService.getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>() {
                    @Override
                    public void onNext(FoodstampCountBean bean) {
                        // Only the catFood value of the count response is copied into the header
                        // bean.
                        LpConvertHeadBean headBean = new LpConvertHeadBean();
                        headBean.setCatFoodCount(bean.getCatFood());
                        mView.showHeaderContent(headBean);
                    }
                }));
        getGoodsList();
    }

    @Override
    public void reSetPage() {
        curPage = 1;
    }

    @Override
    public void getGoodsList() {
        // Fixed before subscribing because onNext bumps curPage. Page 1 yields false, so the view
        // treats the result as a first page rather than an extension.
        final boolean loadMore = curPage > 1;
        addSubscribe(mUserService.getConvertGoodsList(curPage, PAGE_SIZE)
                .map(RxUtil.<List<ConvertGoodsBean>>transformerJson())
                .compose(RxUtil.<List<ConvertGoodsBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<ConvertGoodsBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ConvertGoodsBean>>(mView) {
                    @Override
                    public void onNext(List<ConvertGoodsBean> list) {
                        super.onNext(list);
                        // With PAGE_SIZE 10: a 10-item page 1 moves curPage to 2. An empty page 2
                        // then shows the no-more-data toast and leaves curPage at 2.
                        if (list != null && !list.isEmpty()) {
                            curPage++;
                        } else if (loadMore) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        }
                        // An empty first page shows no toast but still reaches the view.
                        mView.showContent(list, loadMore);
                    }
                }));
    }
}
