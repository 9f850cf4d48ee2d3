package com.evmetro.znj.mine.settings.copyright.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface CopyRightContract {

    interface View extends BaseView<Presenter> {

        void showContent(String content);
    }

    interface Presenter extends BasePresenter {
    }
}
