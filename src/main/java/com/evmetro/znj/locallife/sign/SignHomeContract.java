/*
 * Pairs the sign-in home screen's view with its presenter. The presenter checks today's sign-in,
 * loads income, turns scrolling into a title alpha and opens the history and ad screens. The view
 * shows the weather, the sign button, the income figures and the income chart.
 */
package com.evmetro.znj.locallife.sign;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;

import java.util.List;
import java.util.Map;

public class SignHomeContract {

    public interface View extends BaseView<Presenter> {
        /**
         * 收益走势图
         *
         * @param rewardMaps     日期 -> 收益
         * @param numHightValue  纵轴最大值
         */
        void showRewardChart(Map<String, Double> rewardMaps, List<String> xlist, List<Double> ylist, double numHightValue);

        /**
         * The alpha runs from 0 to 1.
         */
        void titleLayoutChange(float alpha);

        void showWeather(WeatherBean weatherBean);

        /**
         * buttonBg is a resolved color value, not a resource id.
         */
        void showSignButton(String buttonTxt, int buttonBg);

        void showSignIncome(SignIncomeBean signIncomeBean);
    }

    public interface Presenter extends BasePresenter {
        void reckonSrcollY(int y);

        /**
         * 今天是否已签到，决定签到按钮
         */
        void hasSign();

        void getSignIncome();

        void toSignHistoryActivity();

        void toSignAdActivity();
    }
}
