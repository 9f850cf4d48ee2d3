/*
 * Declares the auction list screen's contract. The presenter fetches one page of items by auction
 * type, goods type, page number and page size, and the view receives the resulting list.
 */
package com.evmetro.znj.auction.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;

import java.util.List;

public class AuctionContract {

    public interface View extends BaseView<Presenter> {
        void loadAuctionList(List<AuctionInfoItem> list);
    }

    public interface Presenter extends BasePresenter {
        /**
         * @param auctionType 1、3 一口价拍卖的进行中与已结束，11、12 增价拍的进行中与已结束
         */
        void getAuctionList(int auctionType, int goodsTypeId, int currentPage, int pageSize);
    }
}
