/*
 * Declares the user info screen's contract. The presenter loads all of the user's data in one
 * call, and the view receives it back as a single UserInfoModel.
 */
package com.evmetro.znj.main.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.UserInfoModel;

public interface UserInfoContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示用户所有信息
         *
         * @param userInfoModel
         */
        void showUserInfoStatus(UserInfoModel userInfoModel);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取用户全部信息
         *
         * @param isShowView 是否显示状态页面
         */
        void getMineData(final boolean isShowView);

    }
}
