/*
 * Shows a monthly bill screen with one tab per month and the selected month's total above the
 * tabs. The presenter passes month timestamps in seconds to bindTradeMonths, which rebuilds the
 * pager from them and jumps to the last month. Totals arrive later through onAmountForMonth and
 * are cached by timestamp. The header shows the cached total for whichever page is selected, and
 * updates when the page changes or when that page's total arrives. Data is requested again each
 * time the screen resumes.
 */
package com.evmetro.znj.mine.balance.bill;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.mine.balance.UserBalanceFragment;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 我的账单
 */
public class MyBillActivity extends TabActivity<MyBillContarct.Presenter> implements MyBillContarct.View,
        UserBalanceFragment.TradeRecordListener {
    @BindView(R.id.amt_bill_month)
    MoneyTextView mCurMonthAmount;
    /**
     * Month timestamps in seconds, in pager order: index i is tab i. The field is null until
     * bindTradeMonths runs.
     */
    private List<Integer> timeStamps;
    private MyBillPresenter mPresenter;
    /**
     * Keeps every total received, keyed by timestamp, so switching back to a page shows its amount
     * without waiting for it again.
     */
    private Map<Integer, Double>  mCurMonthAmountMap = new HashMap<>();

    @Override
    protected boolean intercept() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bill);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MyBillPresenter(this);
        // Keeps up to seven pages on each side of the current one alive, so month fragments are
        // not recreated while swiping.
        mPager.setOffscreenPageLimit(7);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Before the months arrive, no position maps to a timestamp.
                if (ListUtils.isEmpty(timeStamps)) {
                    return;
                }
                // A month whose total has not arrived yet has no map entry, so 0 is shown until
                // onAmountForMonth fills it in.
                Double amount = mCurMonthAmountMap.get(timeStamps.get(position));
                mCurMonthAmount.setAmount(amount == null ? 0 : amount);
            }
        });
    }

    @Override
    protected int getActivityTitle() {
        return R.string.mybill;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first start.
        mPresenter.getData();
    }

    @Override
    protected List<String> getPageTitles() {
        List<String> titles = new ArrayList<>();
        if (ListUtils.isEmpty(timeStamps)) {
            return titles;
        }
        for (int i = 0; i < timeStamps.size(); i++) {
            // Titles and fragments are built from the same list in the same order, so tab i's
            // label always matches fragment i.
            titles.add(Util.getString(R.string.balance_month, TimeUtils.getMonthBySeconds(timeStamps.get(i))));
        }
        return titles;
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        if (ListUtils.isEmpty(timeStamps)) {
            return fragments;
        }
        for (int i = 0; i < timeStamps.size(); i++) {
            fragments.add(UserBalanceFragment.newInstance(timeStamps.get(i)));
        }
        return fragments;
    }

    @Override
    public void bindTradeMonths(List<Integer> timeStamps) {
        this.timeStamps = timeStamps;
        // The field is assigned first so that getPageTitles and getFragments, which read it, see
        // the new months.
        setUpViewPager();
        if (!ListUtils.isEmpty(timeStamps)) {
            // Selects the newest month; for example, with three months this is item 2.
            mPager.setCurrentItem(timeStamps.size() - 1);
        }
    }

    @Override
    public void onAmountForMonth(int timeStamp, double amount) {
        // The amount view stays hidden until the first total arrives.
        if (mCurMonthAmount.getVisibility() != View.VISIBLE) {
            mCurMonthAmount.setVisibility(View.VISIBLE);
        }

        // Stored even when this month is not on screen, so selecting its page later finds it.
        mCurMonthAmountMap.put(timeStamp, amount);

        try {
            // The list returns an Integer that is unboxed for == against the int, so values are
            // compared. A null list or an out-of-range index ends in the catch, and the cached
            // amount still shows when that page is selected.
            if (timeStamps.get(mPager.getCurrentItem()) == timeStamp) {
                mCurMonthAmount.setAmount(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
