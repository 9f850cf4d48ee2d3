package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.model.GbForumInfo;

import java.util.List;
import java.util.Map;

/**
 * Declares the contract for the single-station screen. The presenter loads the program list from a
 * parameter map and the header carousel by station id, and the view shows either result or an
 * error page. The view is typed to the concrete GbFmPresenter, not to Presenter.
 */
public class GbFmFragmentContract {

    public interface View extends BaseView<GbFmPresenter> {
        void showContent(List<GbForumInfo> gbForumInfo);

        void showContentHead(List<VideoLiveInfoItem.BcProgramLiveListBean> bean);

        void showErrorPage();
    }

    public interface Presenter extends BasePresenter {
        void getData(Map<String, Object> params);

        void getDataHead(int fmId);
    }
}
