/*
 * Loads one page of auction items for a given auction type and goods type and hands it to the
 * view. The request uses module "gdmmGoods" and action "auctionList". It converts the response
 * into a list of AuctionInfoItem, retries through the view, shows a loading indicator, and
 * registers the subscription with addSubscribe.
 */
package com.evmetro.znj.auction.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.contract.AuctionContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 拍品列表（分页）
 */
public class AuctionPresenter extends RxPresenter implements AuctionContract.Presenter {

    private AuctionContract.View mView;

    public AuctionPresenter(AuctionContract.View view) {
        mView = view;
    }

    @Override
    public void getAuctionList(int auctionType, int goodsTypeId, int currentPage, int pageSize) {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .getAuctionList("gdmmGoods", "auctionList", auctionType, goodsTypeId, currentPage, pageSize)
                .map(RxUtil.<List<AuctionInfoItem>>transformerJson())
                .compose(RxUtil.<List<AuctionInfoItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<AuctionInfoItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<AuctionInfoItem>>(mView) {
                    @Override
                    public void onNext(List<AuctionInfoItem> list) {
                        // The base observer handles the value first, then the view gets the page
                        // as received.
                        super.onNext(list);
                        mView.loadAuctionList(list);
                    }
                }));
    }
}
