/*
 * Loads the sign-in home screen's data through three separate requests, each registered with
 * addSubscribe: the weather, whether today is signed, and the income. Each result goes straight to
 * the view, and the income list is also turned into chart labels, values and a four-step y axis.
 * The signed result is kept in mHasSignIn and passed on when the ad screen opens, so opening that
 * screen before hasSign has answered passes false. reckonSrcollY maps a scroll offset to the title
 * bar's alpha.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到首页：天气、今日是否已签到、收益与走势图
 */
public class SignHomePresenter extends RxPresenter implements SignHomeContract.Presenter {

    private final Activity mContext;
    private final SignHomeContract.View mView;
    private final LocalLifeService mLocalLifeService;
    /**
     * Stays false until hasSign gets an answer of 1.
     */
    private boolean mHasSignIn;

    public SignHomePresenter(Activity context, SignHomeContract.View view) {
        mContext = context;
        mView = view;
        // The view receives this presenter during construction.
        mView.setPresenter(this);
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        addSubscribe(mLocalLifeService.getSignWeather("gdmmQianDao", "weather")
                .map(RxUtil.<WeatherBean>transformerJson())
                .compose(RxUtil.<WeatherBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<WeatherBean>() {
                    @Override
                    public void onNext(WeatherBean weatherBean) {
                        super.onNext(weatherBean);
                        mView.showWeather(weatherBean);
                    }
                }));
    }

    @Override
    public void reckonSrcollY(int y) {
        // 标题栏在滚动的前 48dp 内渐显
        int maxTitleHeight = DensityUtils.dpToPixel(mContext, 48);
        // The scroll, in pixels, still left before the title is fully shown. It turns negative
        // once the scroll passes the range, which leaves the alpha at 1.
        float yColor = maxTitleHeight - y;
        float titleAlpha = 1;
        if (yColor >= 0) {
            // Example with 48dp = 144px: y = 72 gives 1 - 72 / 144 = 0.5, and y = 0 gives 0. y =
            // 130 gives about 0.90, which the next check raises to 1.
            titleAlpha = 1 - yColor / maxTitleHeight;
            // Anything over 0.8 snaps to full opacity, so the last fifth of the range shows no
            // partial fade.
            if (titleAlpha > 0.8) {
                titleAlpha = 1;
            }
        }
        mView.titleLayoutChange(titleAlpha);
    }

    @Override
    public void hasSign() {
        addSubscribe(mLocalLifeService.hasSignToday("gdmmQianDao", "hasQianDao")
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer signed) {
                        super.onNext(signed);
                        // Null, or any value other than 1, counts as not signed.
                        mHasSignIn = signed != null && signed == 1;
                        // A signed day shows the done text on gray; otherwise the sign text shows
                        // on red.
                        if (mHasSignIn) {
                            mView.showSignButton(mContext.getString(R.string.sign_button_done),
                                    mContext.getResources().getColor(R.color.color_999999_gray));
                        } else {
                            mView.showSignButton(mContext.getString(R.string.sign_button_sign),
                                    mContext.getResources().getColor(R.color.color_e52f17_red));
                        }
                    }
                }));
    }

    @Override
    public void getSignIncome() {
        addSubscribe(mLocalLifeService.getSignIncome("gdmmQianDao", "income")
                .map(RxUtil.<SignIncomeBean>transformerJson())
                .compose(RxUtil.<SignIncomeBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<SignIncomeBean>(mView) {
                    @Override
                    public void onNext(SignIncomeBean bean) {
                        super.onNext(bean);
                        mView.showSignIncome(bean);
                        // Runs after the figures are shown; a null or empty list leaves the chart
                        // as it was.
                        showChart(bean.getIncomeList());
                    }
                }));
    }

    private void showChart(List<SignIncomeBean.DayIncome> incomes) {
        if (ListUtils.isEmpty(incomes)) {
            return;
        }
        // LinkedHashMap keeps the server's order. A date listed twice keeps only its last income
        // in the map but appears twice in xList, so both points are drawn with that income.
        Map<String, Double> rewardMaps = new LinkedHashMap<>();
        List<String> xList = new ArrayList<>();
        List<Double> yList = new ArrayList<>();
        double max = 0;
        for (SignIncomeBean.DayIncome income : incomes) {
            rewardMaps.put(income.getDate(), income.getIncome());
            xList.add(income.getDate());
            // max starts at 0, so all-negative incomes lead to a step of 1.
            max = Math.max(max, income.getIncome());
        }
        // 纵轴分 4 格，最大值向上取整
        double step = max <= 0 ? 1 : Math.ceil(max / 4 * 100) / 100;
        for (int i = 0; i <= 4; i++) {
            yList.add(step * i);
        }
        // Passing step * 4 as the maximum puts the top grid line at the top of the plot.
        mView.showRewardChart(rewardMaps, xList, yList, step * 4);
    }

    @Override
    public void toSignHistoryActivity() {
        mContext.startActivity(new Intent(mContext, SignHistoryActivity.class));
    }

    @Override
    public void toSignAdActivity() {
        Intent intent = new Intent(mContext, SignAdActivity.class);
        // The flag is read at the moment of the tap, so it reflects the last hasSign answer, if
        // there was one.
        intent.putExtra("hasSignIn", mHasSignIn);
        mContext.startActivity(intent);
    }
}
