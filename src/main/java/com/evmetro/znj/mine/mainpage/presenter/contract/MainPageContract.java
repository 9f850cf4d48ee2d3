/*
 * Defines the profile feature's contract. One Presenter serves many views: the profile, its
 * community and radio lists, the follow and fans lists, and the profile editors. Each list call
 * takes the view that should receive the result, and results come back through the show methods.
 * The follow, unfollow, edit and rename calls take an onSuccess Runnable.
 */
package com.evmetro.znj.mine.mainpage.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.List;
import java.util.Map;

public interface MainPageContract {

    /** 个人主页 */
    interface MyPageView extends BaseView<Presenter> {

        void showContent(MainPageModel model);

        void showWhenError();

        void onShieldUserResult(boolean result);
    }

    /** 主页里社区页签的容器 */
    interface CommunityView extends BaseView<Presenter> {

        /**
         * The first load of the community tab delivers both posts and replies in one call.
         */
        void showCommunityFirst(List<PostItemBean> postList, List<ReplyItemBean> replyList);
    }

    /** 主页里的帖子列表(社区/电台) */
    interface CommunityPostView extends BaseView<Presenter> {

        /**
         * Receives one page at a time; the paging fragments choose the page number through
         * loadPage.
         */
        void showNextPage(List<PostItemBean> list);

        void showWhenError();
    }

    /** 主页里的回复列表(社区/电台) */
    interface CommunityReplyView extends BaseView<Presenter> {

        void showNextPage(List<ReplyItemBean> list);

        void showWhenError();
    }

    interface FollowView extends BaseView<Presenter> {

        void showContent(List<FollowAndFansItemBean> data);
    }

    interface FansView extends BaseView<Presenter> {

        void showContent(List<FollowAndFansItemBean> data);
    }

    /** 编辑资料 */
    interface EditMyPageView extends BaseView<Presenter> {

        void showContent(EditMyPageModel data);

        void refreshAvatar(String avatarUrl);

        void showUserBackgroundImages(List<MainPageImageBean> homePageImageList);

        void toDoAuthenticationOrResult(boolean isFinished);
    }

    interface EditUserNameView extends BaseView<Presenter> {
    }

    /** 签名、兴趣/学历/收入/职业 */
    interface EditUserInfoView extends BaseView<Presenter> {

        void showContent(String s);
    }

    interface Presenter extends BasePresenter {

        int getUid();

        void getMainPageData(int index);

        void loadCommunityTabDataFirst(CommunityView view);

        /**
         * Community and radio lists share CommunityPostView and CommunityReplyView; only the
         * request method differs, as the radio fragments show by overriding loadPage.
         */
        void getMainPageCommunityPost(int page, CommunityPostView view);

        void getMainPageCommunityReply(int page, CommunityReplyView view);

        void getMainPageFMPost(int page, CommunityPostView view);

        void getMainPageFMReply(int page, CommunityReplyView view);

        /**
         * MyFansAdapter passes a Runnable that reloads the fans list through getFansUsersList.
         */
        void doFollow(int uid, BaseView view, Runnable onSuccess);

        void undoFollow(int uid, BaseView view, Runnable onSuccess);

        void doShieldUserOrNot(int uid, int type);

        void getFollowUsersList();

        void getFansUsersList();

        void getUserDetailInfo();

        /**
         * EditUserInfoType names its prefKey as the parameter name used when submitting these
         * fields.
         */
        void editUserInfo(Map<String, String> map, Runnable onSuccess);

        void editUserName(String userName, Runnable onSuccess);

        void addUserBackgroundImages(List<String> imagePaths);

        void getUserInfoSelectItemList(EditUserInfoType type);
    }
}
