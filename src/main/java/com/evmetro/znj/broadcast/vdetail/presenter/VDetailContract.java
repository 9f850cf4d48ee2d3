/*
 * Defines the two halves of the live-detail screen: the view methods the presenter calls to show
 * the live item, its status, messages and errors, and the presenter methods the fragment calls for
 * setup, sending, paging and lifecycle events.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

import android.content.res.Configuration;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.galnefen.media.entity.MessageInfo;

import java.util.List;

public class VDetailContract {

    public interface View extends BaseView<Presenter> {
        void showData(VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo);

        /**
         * @param flag 1 暂无更多评论，2 已到评论上限
         */
        void setHasMoreComment(int flag);

        void refreshMessages(List<MessageInfo> messageInfoList, boolean isReLogin, boolean loadMore);

        void exit();

        /**
         * @param status 0 未开始，1 直播中，2 已结束
         */
        void showLiveStatus(int status);

        void sendMsgSucess(MessageInfo messageInfo);

        void share();

        void refreshLoginStatus();

        void showNetError(boolean success);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Receives the three values VDetailActivity reads from its Intent; usually only one of
         * them is non-null.
         */
        void onInit(String videoId, VideoLiveInfoItem.BcProgramLiveListBean bean, String tvLiveId);

        VideoLiveInfoItem.BcProgramLiveListBean getVideoInfo();

        void sendTxtOrPics(String txt, List<String> files);

        void back();

        /**
         * Passed on from the screen so the presenter can react to rotation.
         */
        void onConfigurationChanged(Configuration newConfig);

        void getMoreComment();

        /**
         * Lifecycle hooks the view forwards to the presenter.
         */
        void onResume();

        void onDestroy();
    }
}
