/*
 * Declares the invitation detail screen: the view shows the invite total and a paged list, and the
 * presenter can restart paging or load the next page.
 */
package com.evmetro.znj.mine.invite.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;

import java.util.List;

public interface InviteDetailContract {

    interface View extends BaseView<Presenter> {

        void showNumContent(RewardTotalBean rewardTotalBean);

        /**
         * @param isFlag true 为加载更多(追加)
         */
        void showListContent(List<RecommonedBean> list, boolean isFlag);
    }

    interface Presenter extends BasePresenter {

        /**
         * Only rewinds the page counter. The caller still has to request data for the first page
         * to load again.
         */
        void reSetPage();

        void loadMoreData();
    }
}
