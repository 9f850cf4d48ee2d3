/*
 * Pairs the view and presenter for an auction's offer list: the presenter loads one page by
 * auction id, page number and page size, and the view receives the items through
 * showAuctionOfferList.
 */
package com.evmetro.znj.auction.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.auction.bean.AuctionOfferItem;

import java.util.List;

public class AuctionOfferContract {

    public interface View extends BaseView<Presenter> {
        void showAuctionOfferList(List<AuctionOfferItem> list);
    }

    public interface Presenter extends BasePresenter {
        void getAuctionOfferList(String auctionId, int currentPage, int pageSize);
    }
}
