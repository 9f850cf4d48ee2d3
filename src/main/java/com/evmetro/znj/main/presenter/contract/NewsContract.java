/*
 * Declares presenter and view interfaces for a two-level news screen. The top view receives the
 * category list from its presenter. A child view for each category receives page content, the next
 * page of articles or an error signal from its child presenter.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;

import java.util.List;

/**
 * 资讯首页: 频道(NewsFragment)和每个频道的文章列表(NewsChildFragment)
 */
public class NewsContract {

    public interface Presenter extends BasePresenter {

        List<NewsCategory> getNewsCategories();
    }

    public interface View extends BaseView<Presenter> {

        void setUpNewsCategories(List<NewsCategory> categories);
    }

    public interface ChildPresenter extends BasePresenter {

        /**
         * 加载下一页文章
         */
        void getNewsArticlesForPage();
    }

    public interface ChildView extends BaseView<ChildPresenter> {

        void showContent(NewsBean data);

        /**
         * The view is handed a callback that receives the next page's article list, not the list
         * itself.
         */
        void showNextPageArticles(JsonCallback<List<NewsArticle>> callback);

        void onDataError();
    }
}
