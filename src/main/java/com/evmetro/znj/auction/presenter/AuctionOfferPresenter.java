/*
 * Loads one page of offer records for an auction item and passes it to the view. The request names
 * module "gdmmGoods" and action "auctionOfferList". The response is turned into a list of
 * AuctionOfferItem, retried and wrapped in a loading indicator through the view, and the resulting
 * subscription is handed to addSubscribe.
 */
package com.evmetro.znj.auction.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.presenter.contract.AuctionOfferContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 一件拍品的出价记录（分页）
 */
public class AuctionOfferPresenter extends RxPresenter implements AuctionOfferContract.Presenter {

    private AuctionOfferContract.View mView;

    public AuctionOfferPresenter(AuctionOfferContract.View view) {
        mView = view;
    }

    @Override
    public void getAuctionOfferList(String auctionId, int currentPage, int pageSize) {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .getAuctionOfferList("gdmmGoods", "auctionOfferList", auctionId, currentPage, pageSize)
                .map(RxUtil.<List<AuctionOfferItem>>transformerJson())
                .compose(RxUtil.<List<AuctionOfferItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<AuctionOfferItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<AuctionOfferItem>>(mView) {
                    @Override
                    public void onNext(List<AuctionOfferItem> list) {
                        // The base observer handles the value first, then the page goes to the
                        // view as received.
                        super.onNext(list);
                        mView.showAuctionOfferList(list);
                    }
                }));
    }
}
