/*
 * Contract for a paged live list within one category: the presenter fetches a page by category id,
 * and the view shows the items or an error page.
 */
package com.evmetro.znj.broadcast.video.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

import java.util.List;

public class VideoFmContract {

    public interface View extends BaseView<Presenter> {
        void showContent(List<VideoLiveInfoItem.BcProgramLiveListBean> list);

        void showNetErrorPage();
    }

    public interface Presenter extends BasePresenter {
        /**
         * currentPage is sent to the server unchanged; the page size is fixed by the presenter.
         */
        void getData(int fmId, int currentPage);

        /**
         * Same paging as getData, but for a TV live type.
         */
        void getTvData(int tvTypeId, int currentPage);
    }
}
