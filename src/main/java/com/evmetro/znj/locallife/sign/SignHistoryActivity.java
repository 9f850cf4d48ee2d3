/*
 * Shows the sign history screen: a header with the total signed days above tabs and a pager with
 * one page per SignMouthBean. onCreate sizes the pager, then creates a SignHistoryPresenter and
 * starts its load. The presenter calls back into showMouth, showSignTotalDays and
 * titleLayoutChange. Scroll offsets from the scroll view go to the presenter, which turns them
 * into the title's alpha. The view fields are filled by SignHistoryActivity_ViewBinding and are
 * read right after super.onCreate, so binding must be done by then. onDestroy releases the
 * presenter's subscriptions.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.locallife.sign.bean.SignMouthBean;
import com.evmetro.znj.locallife.sign.signview.SignEntity;

import java.util.List;

public class SignHistoryActivity extends BaseFinanceActivity<SignHistoryContract.Presenter> implements SignHistoryContract.View {

    SignTitleLayout signTitleLayout;

    TabLayout mTabLayout;

    ViewPager mPager;


    StickScrollView signhomeScrollview;

    SignHistoryPageAdapter signHistoryPageAdapter;

    TextView totalDaysTv;

    SignHistoryPresenter signHistoryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays 0 when the platform dimension "status_bar_height" is not found, because
        // getIdentifier then returns 0; the pager height then subtracts only the header.
        int dpiTopHeight = 0;
        int statusBarHeightId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            dpiTopHeight = this.getResources().getDimensionPixelSize(statusBarHeightId);
        }

        // The pager fills the screen below the header and the status bar
        int topHeight = DensityUtils.getDimensionPixelSize(mContext, R.dimen.dp_245);
        // Example: a 1920px screen with the header resolving to 735px and a 72px status bar gives
        // a 1920 - 735 - 72 = 1113px pager.
        int screentHeight = DensityUtils.getScreenHeightPixel(mContext) - topHeight - dpiTopHeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screentHeight);
        mPager.setLayoutParams(params);

        // The presenter's constructor calls setPresenter on this view. getData is asynchronous,
        // and its result arrives later in showMouth.
        signHistoryPresenter = new SignHistoryPresenter(this, this);
        signHistoryPresenter.getData();

        // The title starts fully transparent, and the scroll listener below lets the presenter
        // raise its alpha.
        signTitleLayout.setAlpha(0f);
        signTitleLayout.setTitleStr(getString(R.string.sign_history_title_str));

        signhomeScrollview.setScrollViewListener(new StickScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(StickScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                signHistoryPresenter.reckonSrcollY(y);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Disposes the subscriptions the presenter added before the activity is torn down.
        signHistoryPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_history);
    }

    @Override
    public void showCalendarUI(List<SignEntity> signEntityList) {
    }

    @Override
    public void showSignTotalDays(String signDaysTotal) {
        totalDaysTv.setText(signDaysTotal);
    }

    @Override
    public void setPresenter(SignHistoryContract.Presenter presenter) {

    }

    @Override
    public void titleLayoutChange(float alpha) {
        signTitleLayout.setAlpha(alpha);
    }

    @Override
    public void showMouth(List<SignMouthBean> mSignMouthList) {
        // On an empty list nothing is set up, and the pager keeps whatever adapter it already had.
        if (ListUtils.isEmpty(mSignMouthList)) {
            return;
        }
        // Each call builds a new adapter that replaces the previous one.
        signHistoryPageAdapter = new SignHistoryPageAdapter(getSupportFragmentManager(), mSignMouthList);
        mPager.setAdapter(signHistoryPageAdapter);

        // Opens on the last entry; with 6 entries that is item 5.
        mPager.setCurrentItem(mSignMouthList.size() - 1);
        // The tabs are linked after the adapter is set, so their titles come from the adapter's
        // getPageTitle.
        mTabLayout.setupWithViewPager(mPager);
        // Keeps up to 6 pages on each side of the current one alive, so with at most 13 pages none
        // are recreated while swiping.
        mPager.setOffscreenPageLimit(6);
    }
}
