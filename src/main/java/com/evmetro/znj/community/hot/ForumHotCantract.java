/*
 * Defines the contract between the hot-forum list screen and its presenter: the presenter loads
 * ads and pages of posts and deletes posts, and the view shows them, ends refreshes and removes
 * rows by position.
 */
package com.evmetro.znj.community.hot;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

public class ForumHotCantract {

    interface View extends BaseView<Presenter> {

        /**
         * isLoadMore tells the view whether the list is a further page or a first page.
         */
        void showContent(List<ForumDetailPostItemBean> postItemBeanList, boolean isLoadMore);

        void showAdContent(List<AdInfo> adInfoList);

        void showPostContent(List<ForumDetailPostItemBean> itemBeanList);

        void loadComplete();

        void deleteShowItem(int position);
    }

    interface Presenter extends BasePresenter {
        void loadData(boolean isLoadMore);

        void deletePost(String postId, int position);

        void refreshPage();
    }

}
