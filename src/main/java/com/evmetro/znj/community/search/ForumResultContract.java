/*
 * Declares the view and presenter roles for forum search results: the presenter fetches or extends
 * the post list for a keyword and deletes a post by article id and position, and the view receives
 * lists to show and positions to remove.
 */
package com.evmetro.znj.community.search;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

/**
 * 论坛搜索结果
 */
public class ForumResultContract {

    public interface View extends BaseView<Presenter> {

        /**
         * @param isRefresh true 为加载更多
         */
        void showContent(List<ForumDetailPostItemBean> data, boolean isRefresh);

        void deleteShowItem(int position);
    }

    public interface Presenter extends BasePresenter {

        void getPostList(String keyword);

        void loadMore(String keyword);

        void deletePost(String articleId, int position);
    }
}
