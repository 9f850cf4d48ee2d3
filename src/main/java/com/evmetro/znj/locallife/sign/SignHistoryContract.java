/*
 * Pairs the sign history screen's view with its presenter. The presenter turns a scroll offset
 * into a title alpha and loads one month's calendar; the view shows the month list, the calendar
 * days and the total signed days as text.
 */
package com.evmetro.znj.locallife.sign;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.sign.bean.SignMouthBean;
import com.evmetro.znj.locallife.sign.signview.SignEntity;

import java.util.List;

public class SignHistoryContract {

    public interface View extends BaseView<Presenter> {
        void showMouth(List<SignMouthBean> mSignMouthList);

        void showCalendarUI(List<SignEntity> signEntityList);

        void showSignTotalDays(String signDaysTotal);

        void titleLayoutChange(float alpha);
    }

    public interface Presenter extends BasePresenter {
        void reckonSrcollY(int y);

        /**
         * 一个月的签到日历，mouth 为 getSignMouth 返回的月份
         */
        void getDataByParam(String mouth);
    }
}
