/*
 * Shows the user's total, available and frozen balance and a pager with one trade-record tab per
 * month. The presenter first supplies the month list through bindTradeMonths and then the balance
 * data through showBalanceDetail. The pager's fragments report each month's amount back through
 * onAmountForMonth, which keeps a cache and shows the amount for the selected tab. A stored
 * preference decides whether the figures are masked.
 */
package com.evmetro.znj.mine.balance;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.balance.entity.BalanceDetailInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.balance.presenter.BalanceContract;
import com.evmetro.znj.mine.balance.presenter.BalancePresenter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBalanceActivity extends BaseFinanceActivity<BalanceContract.Presenter> implements BalanceContract
        .View, UserBalanceFragment.TradeRecordListener {

    BabushkaText mCopyright;
    BabushkaText mTotalAmount;
    BabushkaText mAvailableAmount;
    BabushkaText mFreezeAmount;
    MoneyTextView mCurMonthAmount;
    ImageView mShowOrHide;
    TabLayout mTabLayout;
    ViewPager mPager;
    CommonAdView adView;

    /**
     * Caches each month's amount, keyed by timestamp. Switching tabs can then show a value that
     * was already loaded without asking again.
     */
    private Map<Integer, Double> mCurMonthAmountMap = new HashMap<>();

    private BalancePresenter mPresenter;

    /**
     * The available amount from the last render. It is passed to the refund screen and stays 0
     * until data arrives.
     */
    private double enableAmount;

    private BalanceDetailInfo detailInfo;

    private SharedPreferenceManager mPreferenceManager;

    /**
     * Set by bindTradeMonths. setUpViewPager reads it without a null check, so it must be set
     * before showBalanceDetail is called.
     */
    private List<Integer> months;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21 on, so older devices keep the default status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Util.resolveColor(R.color.bg_color_e52f17_red));
        }
        super.onCreate(savedInstanceState);
        // init uses adView, so the view fields must already be bound when it runs.
        init();
        setToolbar();
        showCopyright();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested on every resume, so the balances reload after the user returns from
        // refund or recharge.
        mPresenter.getData();
    }

    private void init() {
        mPresenter = new BalancePresenter(this);
        mPreferenceManager = SharedPreferenceManager.instance();
        adView.setVisibility(View.VISIBLE);
        adView.isVisibleMargin(true, Util.getDimensionPixelSize(R.dimen.dp_10), 0);
        adView.sendAdRequest(AdEnum.YUE_INDEX.getModule(), AdEnum.YUE_INDEX.getCode(), null);
    }

    private void setToolbar() {
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showCopyright() {
        String[] copyrights = Util.getStringArray(R.array.copyright_options);
        int size = copyrights.length;
        mCopyright.reset();
        // Pieces are colored in this order: the first is dark, the last is light, and the ones
        // between are light at even indexes and dark at odd ones. For example, four strings give
        // dark, dark, light, light. A single string gives one dark piece.
        for (int i = 0; i < size; i++) {
            String str = copyrights[i];
            if (i == 0) {
                mCopyright.addPiece(createPiece(str, R.color.font_color_333333_gray));
            } else if (i == size - 1) {
                mCopyright.addPiece(createPiece(str, R.color.font_color_999999_gray));
                break;
            } else {
                mCopyright.addPiece(createPiece(str, i % 2 == 0 ? R.color.font_color_999999_gray : R.color
                        .font_color_333333_gray));
            }
        }
        mCopyright.display();
    }

    private BabushkaText.Piece createPiece(String text, int color) {
        return Util.createPiece(text, color, R.dimen.font_size_small);
    }

    @Override
    public void showBalanceDetail(BalanceDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        setUpViewPager();
        setUpBalance();
    }

    private void setUpBalance() {
        // Nothing is drawn before data has arrived.
        if (detailInfo == null) return;
        // When the balance is hidden, each figure shows "*****" and the "¥ " prefix is left out.
        boolean isHide = mPreferenceManager.shouldHideBalance();
        BalanceInfo balanceInfo = detailInfo.getBalanceInfo();
        // Kept for onClickRefund. It is updated on every render, including when the balance is
        // hidden.
        enableAmount = balanceInfo.getAvailableAmount();
        mAvailableAmount.reset();
        if (!isHide) {
            mAvailableAmount.addPiece(Util.createPiece("¥ ", R.color.font_color_e52f17_red, R.dimen.sp_12));
        }
        mAvailableAmount.addPiece(Util.createPiece(
                isHide ? "*****".concat("\n") : Tool.getString(balanceInfo.getAvailableAmount()).concat("\n"),
                R.color.font_color_e52f17_red, R.dimen.font_size_big));
        mAvailableAmount
                .addPiece(Util.createPiece(Util.getString(R.string.balance_can_use_amount),
                        R.color.font_color_333333_gray, R.dimen.font_size_medium_small));
        mAvailableAmount.display();

        mFreezeAmount.reset();
        if (!isHide) {
            mFreezeAmount.addPiece(Util.createPiece("¥ ", R.color.font_color_e52f17_red, R.dimen.sp_12));
        }
        mFreezeAmount.addPiece(Util.createPiece(
                isHide ? "*****".concat("\n") : Tool.getString(balanceInfo.getFrozeAmount()).concat("\n"),
                R.color.font_color_e52f17_red, R.dimen.font_size_big));
        mFreezeAmount
                .addPiece(Util.createPiece(Util.getString(R.string.balance_freeze_amount),
                        R.color.font_color_333333_gray, R.dimen.font_size_medium_small));
        mFreezeAmount.display();

        // The total has no label line. It is drawn in white and larger than the other two figures.
        mTotalAmount.reset();
        if (!isHide) {
            mTotalAmount.addPiece(Util.createPiece("¥ ", R.color.font_color_white, R.dimen.sp_20));
            mTotalAmount
                    .addPiece(Util.createPiece(Tool.getString(balanceInfo.getTotalAmount()),
                            R.color.font_color_white, R.dimen.dp_35));
        } else {
            mTotalAmount
                    .addPiece(Util.createPiece("*****", R.color.font_color_white, R.dimen.dp_35));
        }
        mTotalAmount.display();

        mShowOrHide.setImageResource(isHide ? R.drawable.ic_hide_balance : R.drawable.ic_show_balance);
    }

    private void setUpViewPager() {
        if (detailInfo == null) return;
        List<BaseFragment> fragments = new ArrayList<>();
        final List<Integer> timeStamps = detailInfo.getTimeStamps();
        List<String> titles = new ArrayList<>();

        // There is one tab per month. timeStamps is indexed by the same position, so it needs at
        // least months.size() entries. Each fragment gets the timestamp, and the tab title is
        // formatted from the month value.
        for (int i = 0; i < months.size(); i++) {
            fragments.add(UserBalanceFragment.newInstance(timeStamps.get(i)));
            titles.add(Util.getString(R.string.balance_month, months.get(i)));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mPager);

        // The last tab is selected on open. For example, six months select item 5.
        mPager.setCurrentItem(months.size() - 1);
        // Pages within seven of the current one stay created, so with the last tab selected, up to
        // eight month fragments keep their loaded lists.
        mPager.setOffscreenPageLimit(7);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Until the fragment for that month has reported its amount, 0.00 is shown.
                Double amout = mCurMonthAmountMap.get(timeStamps.get(position));
                mCurMonthAmount.setAmount(amout == null ? 0.00 : amout);
            }
        });
    }

    @Override
    public void bindTradeMonths(List<Integer> months) {
        this.months = months;
    }

    @Override
    public void onAmountForMonth(int timeStamp, double amount) {
        mCurMonthAmountMap.put(timeStamp, amount);
        try {
            // The stored Integer is unboxed and compared by value. The display changes only when
            // the report belongs to the visible tab. A null detailInfo or an index outside the
            // list throws, and the exception is caught and printed, so the amount is cached but
            // not shown.
            if (detailInfo.getTimeStamps().get(mPager.getCurrentItem()) == timeStamp) {
                mCurMonthAmount.setAmount(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickRefund() {
        Bundle bundle = new Bundle();
        // Sends the cached available amount, which is 0 if no data has been shown yet.
        bundle.putDouble("intent_key_amount", getEnableAmount());
        NavigationUtil.toRefund(this, bundle);
    }

    public void onClickRecharge() {
        Bundle bundle = new Bundle();
        // Without loaded data, the recharge screen is opened without the balance extra.
        if (detailInfo != null) {
            bundle.putDouble("intent_key_balance_amount", detailInfo.getBalanceInfo().getTotalAmount());
        }
        NavigationUtil.toBalanceRecharge(this, bundle);
    }

    public void onClickShowOrHideBalance() {
        boolean currentHide = mPreferenceManager.shouldHideBalance();
        // The preference is flipped even when no data is loaded. The new state then takes effect
        // on the next render.
        mPreferenceManager.setHideBalance(!currentHide);
        setUpBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result stops here, before the request code is checked.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 5: 充值页面的请求码
        if (requestCode == 5 && resultCode == RESULT_OK) {
            DialogUtil.showRechargeSuccessTipsDialog(this);
        }
    }

    public double getEnableAmount() {
        return enableAmount;
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base teardown, so no late result reaches a
        // destroyed screen.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
