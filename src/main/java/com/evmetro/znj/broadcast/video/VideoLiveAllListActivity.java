/*
 * Shows every live channel as a tabbed pager in one of two modes, chosen by which intent extra
 * started it: the FM mode keyed by a forum id, or the TV mode keyed by a tv id. onCreate creates
 * the presenter, reads the tv id into mFmLiveId, hooks the error view's retry to getData, and then
 * calls getData, which asks the presenter for TV or normal data. The presenter answers through
 * showContent or showNetError. showContent builds the pager adapter, selects the page that matches
 * the id passed in, and logs analytics on page changes. LiveAllPagerAdapter reads mFmLiveId
 * through getFmLiveId to pick the fragment kind.
 */
package com.evmetro.znj.broadcast.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.broadcast.video.adapter.LiveAllPagerAdapter;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.presenter.VideoAllFmContract;
import com.evmetro.znj.broadcast.video.presenter.VideoAllFmPresenter;
import com.evmetro.znj.broadcast.video.widget.LivePagerSlidingTabStrip;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 全部直播列表 video
 */
public class VideoLiveAllListActivity extends BaseActivity<VideoAllFmContract.Presenter>
        implements VideoAllFmContract.View, FmNavTopBar.NavOnClickListener {

    /**
     * Set by VideoLiveAllListActivity_ViewBinding and cleared to null by its unbind.
     */
    @BindView(R.id.live_all_fm_tabs)
    LivePagerSlidingTabStrip mLiveAllFmTabs;
    @BindView(R.id.live_all_fm_pager)
    ViewPagerLimitSlide mLiveAllFmPager;
    @BindView(R.id.fm_nav_top_bar)
    FmNavTopBar mFmNavTopBar;
    @BindView(R.id.layout_normal)
    LinearLayout mLayoutNormal;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    private LiveAllPagerAdapter mPagerAdapter;
    private VideoAllFmPresenter mVideoAllFmPresenter;
    /**
     * -1 means FM mode; initId sets it before the first getData call, which branches on it.
     */
    private int mFmLiveId = -1;

    /**
     * Puts only the forum id, so initId finds no tv id and the screen runs in FM mode.
     */
    public static void actionStart(Context context, int fmId) {
        Intent intent = new Intent(context, VideoLiveAllListActivity.class);
        intent.putExtra("intent_key_forum_id", fmId);
        context.startActivity(intent);
    }

    //tv的全部直播列表
    public static void actionTvStart(Context context, int tvId) {
        Intent intent = new Intent(context, VideoLiveAllListActivity.class);
        intent.putExtra("intent_live_tv_id", tvId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before getData runs, both at the end of onCreate and on error retry.
        mVideoAllFmPresenter = new VideoAllFmPresenter(this);
        initToolbar();
        initId();
        // Retry re-runs getData, which in TV mode also sets a new tab click listener before
        // querying again.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        }), mLayoutNormal);
        // Keeps up to three pages on each side of the current one alive.
        mLiveAllFmPager.setOffscreenPageLimit(3);
        getData();
    }

    public void getData() {
        //取出获取全部列表的数据源
        if (mFmLiveId != -1) {
            // TV mode only: turns on the pager's limit-slide mode and intercepts tab taps.
            mLiveAllFmPager.setLimitSlide(true);
            mLiveAllFmTabs.setOnTabClickListener(new LivePagerSlidingTabStrip.OnTabClickListener() {
                @Override
                public boolean onClick(int index) {
                    // A tapped tab whose item supports routing opens it through NavigationUtil and
                    // returns true; otherwise it returns false.
                    if (mPagerAdapter.getMyTiem(index).isSupportRoute()) {
                        NavigationUtil.toCommonAd(VideoLiveAllListActivity.this, mPagerAdapter.getMyTiem(index));
                        return true;
                    }
                    return false;
                }
            });
            mVideoAllFmPresenter.getTvData();
        } else {
            mVideoAllFmPresenter.getData();
        }
    }

    /**
     * 获取传递过来的id
     */
    private void initId() {
        // Defaults to -1 when the extra is absent, so actionStart(ctx, 12) gives FM mode and
        // actionTvStart(ctx, 7) gives mFmLiveId 7.
        mFmLiveId = getIntent().getExtras().getInt("intent_live_tv_id", -1);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the presenter before the activity is torn down.
        mVideoAllFmPresenter.unSubscribe();
        super.onDestroy();
    }


    /**
     * viewpager切换的监听
     */
    private void initListener() {
        mLiveAllFmPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //直播切换的事件
                CountEvent countEvent = new CountEvent("VideoLiveSelect");
                // Each page selection sends a "VideoLiveSelect" count event to JAnalytics.
                JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), countEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化标题
     */
    private void initToolbar() {
        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
        mFmNavTopBar.setNavOnClickListener(this);
        mFmNavTopBar.setBarSharedDisplay(false);
        mFmNavTopBar.getImageRight().setVisibility(View.GONE);
        mFmNavTopBar.setTitle(getString(R.string.broadcast_video_live_all_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_video_live_all_list);
    }


    @Override
    public void showContent(List<GbVideoLiveItem.DataBean> allDatas) {
        // The presenter's success callback: hides loading, swaps the error view for content,
        // builds the pages and then adds the page listener.
        hideLoading();
        mErrorView.showNormalView();
        setPagerAdapter(allDatas);
        initListener();
    }

    @Override
    public void showNetError() {
        mErrorView.showNetErrorView();
    }


    public void setPagerAdapter(List<GbVideoLiveItem.DataBean> datas) {
        // Passes this activity so the adapter can read getFmLiveId when it creates fragments.
        mPagerAdapter = new LiveAllPagerAdapter(getSupportFragmentManager(), datas, this);
        mLiveAllFmPager.setAdapter(mPagerAdapter);
        // Attached only after the adapter is set, so the tabs can read its page titles.
        mLiveAllFmTabs.setViewPager(mLiveAllFmPager);
        //从前一次点击跳转
        int forumId;
        int index = 0;
        // In FM mode, forum id 12 with item ids [5, 12, 30] gives index 1, and no match leaves
        // index 0; getInt with no default yields 0 when the key is absent.
        if (mFmLiveId == -1) {
            forumId = getIntent().getExtras().getInt("intent_key_forum_id");
            for (int i = 0; i < datas.size(); i++) {
                if (forumId == datas.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                // In TV mode, the match is on the tv live type id instead of the item id.
                if (mFmLiveId == datas.get(i).getBcProgramTvLiveTypeId()) {
                    index = i;
                    break;
                }
            }
        }

        setCurrentPager(index);
    }


    private void setCurrentPager(int index) {
        mLiveAllFmPager.setCurrentItem(index);
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    /**
     * Read by LiveAllPagerAdapter.getItem to choose between the FM and TV fragment factories.
     */
    public int getFmLiveId() {
        return mFmLiveId;
    }
}
