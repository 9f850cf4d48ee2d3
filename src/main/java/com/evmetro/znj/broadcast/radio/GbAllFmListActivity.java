/*
 * Lists every radio channel as a page in a ViewPager with a tab strip. It also offers a pull-down
 * grid of channel names for jumping straight to a page. The presenter loads the channel list. On
 * success, showContent() builds the adapter, selects the page whose fmId matches the launch extra,
 * and adds a page-change listener that logs an analytics event. On failure, an error view offers a
 * retry that loads again. The pull-down and pull-up arrows switch two header rows and open or
 * close a GbListPopWindow. Its chips mirror the adapter's data and mark the current page.
 */
package com.evmetro.znj.broadcast.radio;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.broadcast.radio.adapter.GbAllFmPagerAdapter;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmContract;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmPresenter;
import com.evmetro.znj.broadcast.radio.widget.PagerSlidingTabStrip;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.util.Util;

import java.util.List;

public class GbAllFmListActivity extends BaseActivity<GbAllFmContract.Presenter> implements GbAllFmContract.View, FmNavTopBar.NavOnClickListener {
    PagerSlidingTabStrip mSlidingTabStrip;
    ViewPager mPager;
    ImageView mIvPullDown;
    ImageView mIvPullUp;
    LinearLayout mLlShowPullDown;
    LinearLayout mLlShowPullUp;
    View mBgView;
    FmNavTopBar mFmNavTopBar;
    LinearLayout mLayoutNormal;
    ErrorView mErrorView;
    private GbAllFmPagerAdapter mPagerAdapter;
    private GbAllFmPresenter mGbAllFmPresenter;
    /**
     * Set only by showUp(), which builds a new popup each time. closeUp() assumes this is already
     * set.
     */
    private GbListPopWindow mPopupWindow;

    /**
     * gb_index is a channel id checked against getFmId(), not a page position. setPagerAdapter()
     * turns it into a position.
     */
    public static void actionStart(Context mContext, int gb_index) {
        Intent intent = new Intent(mContext, GbAllFmListActivity.class);
        intent.putExtra("intent_key_index", gb_index);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data request starts before the toolbar is set up. The result comes back through
        // showContent() or showErrorPage().
        mGbAllFmPresenter = new GbAllFmPresenter(this);
        mGbAllFmPresenter.getData();
        initToolbar();
        // The retry listener shows the loading state and asks the presenter again. Success or
        // failure then swaps the view back.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mGbAllFmPresenter.getData();
            }
        }), mLayoutNormal);
    }

    /**
     * Runs from showContent(), so each successful load adds another listener. Each one sends a
     * "BroadCastSelect" count event on every page change.
     */
    private void initListener() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CountEvent countEvent = new CountEvent("BroadCastSelect");
                JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), countEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initToolbar() {
        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
        mFmNavTopBar.setNavOnClickListener(this);
        mFmNavTopBar.setBarSharedDisplay(false);
        mFmNavTopBar.setTitle(Util.getString(R.string.fm_vodio_title));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gb_all_fm_list);
    }

    @Override
    public void showContent(List<GbAllFmInfos> datas) {
        // The normal view is shown before the adapter is built, so the pager is visible when it
        // gets its first page.
        mErrorView.showNormalView();
        setPagerAdapter(datas);
        initListener();
    }

    @Override
    public void showErrorPage() {
        mErrorView.showNetErrorView();
    }


    /**
     * Example: with extra intent_key_index 7 and channel fmIds [3, 7, 9], the loop finds i = 1 and
     * opens the second page. With no match, or an empty list, it opens page 0. getExtras() must be
     * non-null, which actionStart() ensures. A missing key reads as 0.
     */
    public void setPagerAdapter(List<GbAllFmInfos> datas) {
        mPagerAdapter = new GbAllFmPagerAdapter(getSupportFragmentManager(), datas);
        mPager.setAdapter(mPagerAdapter);
        // The tab strip is attached only after the adapter is set, so it reads the new page
        // titles.
        mSlidingTabStrip.setViewPager(mPager);
        int gb_index = 0;
        int index = getIntent().getExtras().getInt("intent_key_index");
        for (int i = 0; i < datas.size(); i++) {
            if (index == datas.get(i).getFmId()) {
                gb_index = i;
                break;
            }
        }
        setCurrentPager(gb_index);
    }

    private void setCurrentPager(int gb_index) {
        mPager.setCurrentItem(gb_index);
    }


    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy(), so a late result does not reach views that are
        // being torn down.
        mGbAllFmPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the top bar updates its play state after returning from another
        // screen.
        mFmNavTopBar.initStartAndStopOpern();
    }

    @Override
    public void setPresenter(GbAllFmContract.Presenter presenter) {

    }

    /**
     * Only the two arrow ids are handled; clicks from any other view are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pull_down:
                openDown();
                break;
            case R.id.iv_pull_up:
                closeUp();
                break;
        }
    }

    /**
     * Shows the pull-up row, hides the pull-down row, and opens the channel grid. It then turns
     * the up arrow from 0 to 180 degrees over 500 ms.
     */
    private void openDown() {
        mLlShowPullUp.setVisibility(View.VISIBLE);
        mLlShowPullDown.setVisibility(View.INVISIBLE);
        showUp();
        ObjectAnimator rotationImageView = ObjectAnimator.ofFloat(mIvPullUp, "rotation", 0f, 90f, 180f);
        rotationImageView.setDuration(500);
        rotationImageView.start();
    }

    private void closeUp() {
        mLlShowPullUp.setVisibility(View.INVISIBLE);
        mLlShowPullDown.setVisibility(View.VISIBLE);
        // The arrow turns back only if the popup was showing, so closing twice does not animate a
        // second time.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            ObjectAnimator rotationImageView = ObjectAnimator.ofFloat(mIvPullDown, "rotation", 180f, 90f, 0f);
            rotationImageView.setDuration(500);
            rotationImageView.start();
        }
    }

    /**
     * 显示上拉
     */
    private void showUp() {
        // A fresh popup and layout are inflated on every open, so the chips always match the
        // adapter's current data.
        View popUpView = View.inflate(this, R.layout.popuplayout_classification, null);
        FlexboxLayout flexboxLayout = (FlexboxLayout) popUpView.findViewById(R.id.flex_box);
        // This bg_view is found inside the popup layout and is separate from the activity's
        // mBgView anchor.
        final View bgView = popUpView.findViewById(R.id.bg_view);
        mPopupWindow = new GbListPopWindow();
        mPopupWindow.setContentView(popUpView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The dimmed backdrop at alpha 0.4 fills the popup, and tapping it closes the grid the
        // same way the up arrow does.
        bgView.setAlpha(0.4f);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeUp();
            }
        });
        GbAllFmPagerAdapter pagerAdapter = (GbAllFmPagerAdapter) mPager.getAdapter();
        // Before any data has loaded there is no adapter, so the method returns without showing
        // anything. openDown() has still switched the rows and started the arrow animation.
        if (pagerAdapter == null) {
            return;
        }
        List<GbAllFmInfos> datas = pagerAdapter.getDatas();
        int length = datas.size();
        flexboxLayout.removeAllViews();
        int currentItem = mPager.getCurrentItem();
        // One chip per channel, in adapter order. Example: with 3 channels and current page 1,
        // only the second chip is marked selected.
        for (int i = 0; i < length; i++) {
            TextView textView = (TextView) View.inflate(this, R.layout.gmall_list_item, null);
            textView.setText(datas.get(i).getName());
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels: 20 left and right, 30 below, 0 above.
            lp.setMargins(20, 0, 20, 30);
            textView.setLayoutParams(lp);
            flexboxLayout.addView(textView);
            setOnClick(textView, i);
            if (currentItem == i) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
        showDownCenterWindow(mBgView);
    }

    /**
     * Any open popup is dismissed before it is shown again, which avoids stacking two instances.
     */
    public void showDownCenterWindow(View mAnchorView) {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            // Below API 24, the platform showAsDropDown places it under the anchor. From API 24
            // on, GbListPopWindow's own showPopWindow is used.
            if (android.os.Build.VERSION.SDK_INT < 24) {
                mPopupWindow.showAsDropDown(mAnchorView);
            } else {
                mPopupWindow.showPopWindow(mAnchorView);
            }
        }
    }

    /**
     * The captured index is a page position. After closing the grid, selecting it fires
     * onPageSelected only if it differs from the current page.
     */
    private void setOnClick(final TextView textView, final int gb_index) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeUp();
                setCurrentPager(gb_index);
            }
        });
    }


    @Override
    public void leftOnClickListener() {
        finish();
    }

    public void setLeftAndRightAnimation(View view) {

    }

    public FmNavTopBar getFmNavTopBar() {
        return mFmNavTopBar;
    }

    /**
     * Replacing the bar does not run initToolbar() again, so the new bar keeps whatever setup it
     * already has.
     */
    public void setFmNavTopBar(FmNavTopBar mFmNavTopBar) {
        this.mFmNavTopBar = mFmNavTopBar;
    }
}
