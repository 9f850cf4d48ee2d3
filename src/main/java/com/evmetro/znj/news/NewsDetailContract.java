/*
 * Declares the two sides of the news detail screen: a View that renders article content, comments
 * and the unread-message badge, and a Presenter that loads data and opens the share dialog and the
 * right-hand popup.
 */
package com.evmetro.znj.news;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import java.util.List;

public class NewsDetailContract {
  interface View extends BaseView<Presenter> {

    void showUI(NewsContentItem newsContentItem);

    void showLocalNews(String res);

    void showChinasoNews(String newsContentItem);

    /**
     * isLoadNext is false for a fresh first page and true when a further page is appended.
     */
    void showNewsComment(List<NewsCommentItem> list, String serverTime, boolean isLoadNext);

    void commentSendSuccess();

    void isShowMessagePoint(int hasMessage, int msgNum);
  }

  interface Presenter extends BasePresenter {
    void getChinasoData(String newsArticle);

    void getLoacalData();

    void showShareDialog();

    void showRightPopwindow(android.view.View view, int margin, int dp);
  }
}
