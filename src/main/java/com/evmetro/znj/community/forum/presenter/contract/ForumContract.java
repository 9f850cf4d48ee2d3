/*
 * Splits a forum board's home screen across one presenter and two kinds of view. View takes the
 * board info with pinned posts, ads, collect results and a passed posting-permission check. Each
 * ChildView shows one post list and can be told to reset paging or drop an item. Both view types
 * bind to the same Presenter type, so one presenter can serve the header and every list.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

/**
 * 论坛版块首页: 头部信息、置顶帖、广告、关注, 以及三个帖子列表(最新发表、最新回复、精华)
 */
public class ForumContract {

    public interface Presenter extends BasePresenter {

        /**
         * View declares only a success callback for this check, checkPostingPermissionSuccess, and
         * no failure callback.
         */
        void checkPostForumPermission(String forumId, String type, String flag);

        /**
         * @param type 0 关注, 1 取消关注
         */
        void sendCollectPost(String collectId, int ctype, int type);

        void getForumAd(String forumId, String areaId);
    }

    public interface View extends BaseView<Presenter> {

        void setUpForumInfoAndTopPost(ForumDetailBaseInfoBean bean);

        void showForumAd(List<AdInfo> adInfos);

        void showCollectSuccess(String collectId);

        void checkPostingPermissionSuccess();
    }

    /**
     * 版块首页里的一个帖子列表
     */
    public interface ChildView extends BaseView<Presenter> {

        void resetCurPageSize();

        /**
         * @param isFixedTopAdd true 加载更多, false 第一页
         */
        void showContent(List<ForumDetailPostItemBean> data, boolean isFixedTopAdd);

        void deleteShowItem(int position);
    }
}
