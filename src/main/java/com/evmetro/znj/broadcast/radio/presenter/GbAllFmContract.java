package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;

import java.util.List;

/**
 * Groups the view and presenter interfaces of the all-stations screen. The view shows either the
 * station list or an error page, and the presenter adds nothing beyond BasePresenter.
 */
public class GbAllFmContract {

    public interface View extends BaseView<Presenter> {
        void showContent(List<GbAllFmInfos> datas);

        void showErrorPage();
    }

    public interface Presenter extends BasePresenter {
    }
}
