/*
 * Declares the paired interfaces for a forum post detail screen: a Presenter whose calls request
 * loading, deleting, commenting, rewards, collecting and building pop-up selectors, and a View,
 * bound to that Presenter through BaseView, whose callbacks receive the outcomes. No behaviour
 * lives here; implementations decide which View callback answers each Presenter call.
 */
package com.evmetro.znj.community.forum.presenter.contract;

import android.content.Context;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;

import java.util.List;
import java.util.Map;

public class ForumDetailContract {

    public interface Presenter extends BasePresenter {

        void checkPermission(int intent);

        /**
         * listPageType is carried through to View.loadCommentList and View.updateData, so the view
         * can tell which list a result belongs to.
         */
        void getForumDetailInfo(int forumId, int listPageType);

        void getCommentList(Map<String, String> stringStringMap, int count);

        void deletPost(String tid);

        void deletForumComment(DeleteBean deletePostInfo);

        void setDeleteBean(DeleteBean deletePostInfo);

        void submitCommentWithPic(Map<String, String> map, List<String> list);

        void submitComment(Map<String, String> map);

        void initStatusLayout(Context context);

        void showStatusLayout(TextView textView, String forumModerator, boolean b);

        /**
         * Returns the built ForumSelectLayout rather than showing it, so the caller decides where
         * it is displayed.
         */
        ForumSelectLayout initRecommendPopWindow(Context context, ForumCommentCallBack onDataChangeListener, int fromType);

        ForumSelectLayout initSortPopWindow(Context context, ForumCommentCallBack onDataChangeListener);

        void updateForumType(int forumId, int typePos);

        void getRewardRecord(int uid, String customerId,int orderId);

        void updateForumCollect(int id, int subId, String collectId);

        /**
         * Reports a sort position held by the implementation, for example one chosen in the sort
         * pop-up.
         */
        int getSortPos();
    }

    public interface View extends BaseView<Presenter> {

        void showContent(ForumDetailInfo forumDetailInfo);

        void loadCommentList(List<ForumCommentItem> data, int listPageType);

        void updateData(int listPageType);

        void deleteComment(int pid);

        void checkPermissionStatus(boolean isEnable);

        void deleteReply(int commentId, int replyId);

        void deletePostSuccess();

        void addComment(GbCommentItem data);

        void showRewardRecord(RewardRecordBean item);

        void setCollectId(String collectId);
    }
}
