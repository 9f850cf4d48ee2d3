/*
 * Contract for the all-live-categories page: the presenter loads categories, and the view receives
 * the list or shows a network error.
 */
package com.evmetro.znj.broadcast.video.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;

import java.util.List;

public class VideoAllFmContract {

    public interface View extends BaseView<Presenter> {
        void showContent(List<GbVideoLiveItem.DataBean> allDatas);

        /**
         * Called when loading categories fails.
         */
        void showNetError();
    }

    public interface Presenter extends BasePresenter {
        /**
         * 电视直播的分类
         */
        void getTvData();
    }
}
