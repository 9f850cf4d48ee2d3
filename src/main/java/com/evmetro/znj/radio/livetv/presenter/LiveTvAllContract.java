/*
 * Contract for a paged live TV list: the presenter fetches one page per type id, and the view
 * receives either the converted list or a network error page.
 */
package com.evmetro.znj.radio.livetv.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.livetv.bean.LiveTvInfo;

import java.util.List;

public class LiveTvAllContract {

    public interface View extends BaseView<Presenter> {
        void showContent(List<LiveTvInfo> liveFmInfo);

        void showNetErrorPage();
    }

    public interface Presenter extends BasePresenter {
        void getData(int typeId, int currentPage);
    }
}
