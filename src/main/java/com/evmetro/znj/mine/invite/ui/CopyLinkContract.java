/*
 * Declares the share-link screen: loading the user's info and avatar, building the share URL, and
 * drawing a QR code for it.
 */
package com.evmetro.znj.mine.invite.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.login.entity.UserInfo;

public interface CopyLinkContract {

    interface View extends BaseView<Presenter> {

        void showUserInfo(UserInfo info);

        void showUserHeaderImg();
    }

    interface Presenter extends BasePresenter {

        void getUserInfo();

        /**
         * Returns the URL synchronously, unlike getUserInfo, whose result arrives later through
         * View.showUserInfo.
         */
        String handleUrl();

        /**
         * The QR image is drawn into the given ImageView, with logo embedded, rather than
         * returned.
         */
        void createQrCode(String url, Bitmap logo, ImageView imageView);
    }
}
