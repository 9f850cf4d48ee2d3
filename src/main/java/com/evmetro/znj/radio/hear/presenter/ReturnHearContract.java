/*
 * Declares the contract between a post-detail screen and its presenter, with two nested
 * interfaces. View lists the callbacks that deliver results to the screen: post content, the
 * playlist, comments, reward records, and download, delete and status outcomes. Presenter lists
 * the requests the screen can make. View extends BaseView typed on this Presenter, which ties each
 * screen implementation to this presenter type.
 */
package com.evmetro.znj.radio.hear.presenter;

import android.app.Activity;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.formdetail.bean.Record;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnHearContract {

    public interface View extends BaseView<Presenter> {
        void showContent(PostDetailInfo postDetailInfo);

        void showData(PostDetails data);

        void addComment(GbCommentItem item);

        void addCommentError();

        void loadCommentList(List<PostDetailsComment> items);

        /**
         * Takes a list position, the same kind of value deletForumComment receives next to the
         * comment id and status.
         */
        void deleteComment(int position);

        void showRecordContent(PostDetailsComment commentItem);

        /**
         * 语音留言下载完成
         */
        void showCompateRecordFile(boolean isComplate);

        void showRewardRecord(RewardRecordBean rewardRecordBean);

        /**
         * The same name appears on both sides: here it carries only the outcome, while the
         * Presenter form takes the post and forum ids.
         */
        void deleteForumInfo(boolean isSuccess);

        void showAllHearList(List<AllHearInfo> list);

        /**
         * @param actionType 1 推荐状态已改，2 已收藏，3 已取消收藏
         */
        void handlerStatus(int actionType, boolean isActionSuccess);

        void setCollectId(String collectId);
    }

    public interface Presenter extends BasePresenter {
        void getForumDetailInfo(int postId, int isDescByDate);

        /**
         * 专栏全部回放，作为播放列表
         */
        void getData(Map<String, Object> map);

        void getCommentList(Map<String, String> map);

        void submitComment(Map<String, Object> map);

        void submitCommentWithPic(Map<String, Object> map, List<String> pathList);

        /**
         * Takes a concrete HashMap rather than Map, so callers must pass that type.
         */
        void submitCommentWithRecord(Record record, HashMap<String, String> map);

        void downRecorder(String url, Activity activity, String fileName);

        void deletForumComment(String commentId, int status, int position);

        void deleteForumInfo(int postId, int forumId);

        void updateForumStatus(int postId, int type);

        /**
         * Takes a HashMap of Object values, unlike getCommentList, which takes a Map of strings.
         */
        void updateForumCollect(int operation, HashMap<String, Object> map);

        void getRewardRecord(int rewardType, String resourceId, int uid);
    }
}
