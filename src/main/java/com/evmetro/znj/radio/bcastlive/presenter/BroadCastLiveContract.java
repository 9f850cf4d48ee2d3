/*
 * Defines the calls between the live column page and its presenter. The presenter loads detail,
 * posts, ads, replays and server time, and it changes collect state, checks rewards and deletes
 * posts. Each result comes back through one View method, and collect changes arrive as a status
 * code paired with a success flag.
 */
package com.evmetro.znj.radio.bcastlive.presenter;

import android.app.Activity;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadCastLiveContract {

    public interface View extends BaseView<Presenter> {
        void showForumDetail(GbDetailItem gbDetailItem);

        void showForumLiveData(List<GbCardItem> data);

        void showAdBannerData(List<AdInfo> data);

        void showAllHearList(List<AllHearInfo> allHearList);

        /**
         * Server time arrives as the decimal text of an integer value.
         */
        void setServerTime(String time);

        void setCollectId(String collectedId);

        /**
         * @param status 2 已收藏，3 已取消收藏
         */
        void handlerStatus(int status, boolean isSuccess);

        void deleteForumInfo(boolean success);

        void shieldUser(boolean shieldResult, String uid);
    }

    public interface Presenter extends BasePresenter {
        /**
         * The presenter opens the reward screen with this Activity, so it must be set before
         * checkReward runs.
         */
        void setContext(Activity activity);

        void getForumDetailList(int type, int forumId);

        /**
         * The presenter turns every parameter value into its string form before sending.
         */
        void getForumLiveList(HashMap<String, Object> params);

        void getForumLiveAdBanner(int forumId);

        void getReplay(Map<String, Object> params);

        void getServerTime();

        void checkReward(RewardBean rewardBean);

        void deleteForumInfo(int postId, int forumId);

        /**
         * @param operation 0 收藏，1 取消收藏
         */
        void updateForumCollect(int operation, HashMap<String, Object> params);
    }
}
