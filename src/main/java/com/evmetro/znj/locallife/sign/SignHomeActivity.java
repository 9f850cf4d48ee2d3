/*
 * Shows the sign home screen: the user's avatar and nickname, an ad, the weather, the sign button,
 * income figures and a reward chart. onCreate creates a SignHomePresenter and starts its data
 * load, and the presenter answers through the show methods and titleLayoutChange. onResume asks
 * for the sign state and income again, so those refresh each time the screen returns. The click
 * handlers wired in SignHomeActivity_ViewBinding forward to the presenter or to NavigationUtil.
 * onDestroy releases the presenter's subscriptions.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.locallife.sign.bean.WeatherUtil;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;
import java.util.Map;

public class SignHomeActivity extends BaseFinanceActivity<SignHomeContract.Presenter> implements SignHomeContract.View {
    private final static String TAG = SignHomeActivity.class.getSimpleName();

    ChartView signChart;

    StickScrollView signhomeScrollview;

    SignTitleLayout signTitleLayout;

    TextView weatherDes;

    SimpleDraweeView userImg;

    TextView userName;

    SimpleDraweeView weatherIcon;

    TextView weatherTemp;

    Button signButton;
    SignHomePresenter signHomePresenter;

    TextView userBalance;

    TextView yesterdayRewardRate;

    TextView yesterdayRewardBalance;

    TextView totalReward;

    CommonAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is hidden until scrolling raises its alpha through reckonSrcollY and
        // titleLayoutChange.
        signTitleLayout.setAlpha(0f);
        signHomePresenter = new SignHomePresenter(this, this);

        // getData starts the asynchronous load; the scroll listener then sends each offset to the
        // presenter.
        signHomePresenter.getData();

        signhomeScrollview.setScrollViewListener(new StickScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(StickScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                signHomePresenter.reckonSrcollY(y);
            }
        });

        initView();
    }

    private void initView() {

        // User info comes from the local RealmHelper store, not from the network.
        DbUserInfo dbUserInfo = RealmHelper.getUserInfo();
        // With no stored user, the avatar and name keep whatever the layout shows.
        if (dbUserInfo != null) {
            String headimgSrc = dbUserInfo.getHeadimg();
            String userNameStr = dbUserInfo.getNickName();

            userImg.setImageURI(headimgSrc);
            userName.setText(userNameStr);
        }

        adView.isVisibleMargin(true);
        // Requests the ad by the module and code of QIANDAO_INDEX, passing null as the third
        // argument.
        adView.sendAdRequest(AdEnum.QIANDAO_INDEX.getModule(), AdEnum.QIANDAO_INDEX.getCode(), null);
    }

    @Override
    protected void onResume() {
        // These run on every return to the foreground, including the first start right after
        // onCreate.
        super.onResume();
        signHomePresenter.hasSign();
        signHomePresenter.getSignIncome();
    }

    public void signHistoryClick() {
        signHomePresenter.toSignHistoryActivity();
    }

    public void toSignAdActivity() {
        signHomePresenter.toSignAdActivity();
    }

    public void toBalance() {
        NavigationUtil.toBalanceRecharge(this,null);
    }

    public void toSignReward(){
        NavigationUtil.toSignReward(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_signhome);
    }

    @Override
    public void showRewardChart(Map<String, Double> rewardMaps, List<String> xlist, List<Double> ylist, double num_hight_value) {
        if (rewardMaps != null && !ListUtils.isEmpty(xlist)) {
            ListUtils.isEmpty(ylist);
        }

        // rewardMaps is dereferenced below without a check, so callers must pass a non-null map.
        signChart.setValue(rewardMaps, xlist, ylist, num_hight_value);
        int selectIndex = rewardMaps.size();
        // The selected index equals the map's entry count, for example 7 for a map of 7 entries.
        signChart.setSelectIndex(selectIndex);
    }

    @Override
    public void titleLayoutChange(float alpha) {
        signTitleLayout.setAlpha(alpha);
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        if (weatherBean == null) {
            return;
        }
        String weather = weatherBean.getWeather();
        weatherDes.setText(weather);

        String weatherCode = weatherBean.getWeatherCode();

        // An empty code, or a code with no entry in WeatherUtil.weather, falls back to
        // weather_999. A non-numeric code makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(weatherCode) && WeatherUtil.weather.get(Integer.parseInt(weatherCode)) != null) {
            Integer integer = WeatherUtil.weather.get(Integer.parseInt(weatherCode));
            weatherIcon.setImageResource(integer);
        } else {
            weatherIcon.setImageResource(R.drawable.weather_999);
        }
        // A min of "3" and a max of "12" give "3~12°".
        String temp = weatherBean.getMinTmp() + "~" + weatherBean.getMaxTmp() +"°";
        weatherTemp.setText(temp);
    }

    @Override
    public void showSignButton(String buttonTxt, int buttonBg) {
        signButton.setText(buttonTxt);
        // buttonBg is used as a resolved ARGB color, not as a resource id.
        signButton.setBackgroundColor(buttonBg);
    }

    @Override
    public void showSignIncome(SignIncomeBean signIncomeBean) {
        // Each figure is handled on its own: a null or empty string leaves its TextView unchanged,
        // and a non-numeric one makes parseDouble throw. signIncomeBean itself must not be null.
        if (!TextUtils.isEmpty(signIncomeBean.getUsermoney())) {
            String usermoney = signIncomeBean.getUsermoney();
            double usermoneyLong = Double.parseDouble(usermoney);
            userBalance.setText(Tool.getString(usermoneyLong));
        }

        if (!TextUtils.isEmpty(signIncomeBean.getYesdayrate())) {
            String yesdayrate = signIncomeBean.getYesdayrate();
            String yesdayrateStr = Tool.getString(Double.parseDouble(yesdayrate), 2);
            // Formatted through Tool's two-argument getString with a "%" suffix added.
            yesterdayRewardRate.setText(yesdayrateStr + "%");
        }

        if (!TextUtils.isEmpty(signIncomeBean.getYesincome())) {
            String yesincome = signIncomeBean.getYesincome();
            String yesterdayIncome = Tool.getString(Double.parseDouble(yesincome));
            yesterdayRewardBalance.setText(yesterdayIncome);
        }

        if (!TextUtils.isEmpty(signIncomeBean.getTotalincome())) {
            String totalincome = signIncomeBean.getTotalincome();
            double totalincomeLong = Double.parseDouble(totalincome);
            totalReward.setText(Tool.getString(totalincomeLong));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity is torn down.
        signHomePresenter.unSubscribe();
        super.onDestroy();
    }
}
