/*
 * Contracts for the auction detail screens. Presenters load an auction by type and id, show the
 * toolbar popup and share dialog, cancel an offer and check permissions. Views receive the loaded
 * item with a system time and the unread-message state.
 */
package com.evmetro.znj.auction.presenter.contract;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;

public class AuctionDetailContract {

    public interface Presenter extends BasePresenter {
        void getAuctionDetail(int auctionType, String auctionId);

        void showRightPopwindow(Context context, View v, int isHasNotReadMsg, int notReadMsgNum);

        void showShareDialog(Context context);
    }

    public interface AuctionPresenter extends BasePresenter {
        void cancelAuctionOffer(String auctionId);

        void checkPermission(Activity activity, int requestCode, Bundle bundle, int type);
    }

    /**
     * Both view interfaces are typed on Presenter, not AuctionPresenter, so setPresenter-style
     * wiring hands them the detail presenter.
     */
    public interface AuctionView extends BaseView<Presenter> {
        void showAuctionDetail(AuctionInfoItem item, long systemTime);

        void cancelAuctionOffer();

        void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum);

        void cancelPermission();
    }

    public interface AuctionRiseView extends BaseView<Presenter> {
        void showAuctionDetail(AuctionInfoItem item, long systemTime);

        void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum);
    }
}
