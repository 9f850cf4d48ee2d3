/*
 * Declares the two sides of the shop home screen. The View receives shop info, unread-message
 * badge state and the share dialog request. The Presenter handles message lookup, the settings
 * popup, navigation to the introduction, address and search pages, and the phone dialog with its
 * listeners.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;

public class ShopHomeContract {
    interface View extends BaseView<ShopHomeContract.Presenter> {
        void isShowMessagePoint(int isHasMsg,int msgNum);

        void showShareDialog();

        void showShopInfo(ShopInfoBean bean);
    }

    interface Presenter extends BasePresenter {
        void getHasMessage();

        void showRightPopwindow(Context mContext,android.view.View v,int isHasMsg,int msgNum);

        void jumpToShopIntroduce(ShopInfoBean shopInfoBean);

        void jumpToShopAddr(ShopInfoBean shopInfoBean);

        void toTell(Context context, OnClickListener tellDialogListener, OnItemClickListener tellItemListener);

        void setPhoneData(ShopInfoBean mShopInfo);

        void jumpToShopSearch(String shopId);
    }
}
