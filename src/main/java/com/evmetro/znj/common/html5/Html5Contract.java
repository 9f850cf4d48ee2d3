/*
 * Pairs the HTML5 screen with its presenter: Presenter starts the pop-up menu, proxy requests,
 * cart and message counts, share lookups and local news data, and View receives each result
 * through a matching callback. Both interfaces are package-private, so only classes in this
 * package can implement them.
 */
package com.evmetro.znj.common.html5;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.HashMap;

public class Html5Contract {

    interface Presenter extends BasePresenter {

        void showRightPopwindow(android.view.View v, int x, int y, boolean isHeaderView);

        void agentRequest(String url, HashMap<String, String> hashMap);

        void getShoppingCartNum();

        void getHasMessage();

        void queryHtml5Share(String uri);

        void getLoacalData(String newsId);
    }

    interface View extends BaseView<Presenter> {

        void agentRequestSuccess(String content);

        void agentRequestFail();

        void showShoppingCartNum(int totalNum);

        void isShowMessagePoint(int num,int notReadNum);

        void showHtmlItem(Html5ShareItem shareItem);

        void shareWxFriend();

        void shareWxFriendCircle();

        void showWhiteList(String whiteList);

        void onGetShareMetaData(Html5ShareItem shareItem);

    }


}
