/*
 * Shows one radio channel's program list as a paged, pull-to-refresh list with a banner header,
 * loading both through GbFmPresenter. fetchData reads the channel id from the arguments that
 * newInstance stored, then requests page one of the list and the header. The results arrive
 * through showContent, showContentHead and showErrorPage. Pulling down resets curPage to 1 and
 * pulling up advances it, and initParams sends curPage, mFmId and pageSize with each list request.
 * Header items are turned into AdInfo banners, and tapping a row opens BroadCastLiveActivity for
 * its forum.
 */
package com.evmetro.znj.broadcast.radio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.radio.adapter.GbFmAdapter;
import com.evmetro.znj.broadcast.radio.presenter.GbFmFragmentContract;
import com.evmetro.znj.broadcast.radio.presenter.GbFmPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GbFmFragment extends LazyFragment<GbFmPresenter> implements GbFmFragmentContract.View, ItemClickSupport.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.fm_all_pull_refresh_list_view)
    PullToRefreshRecyclerView mFmAllpullRecyclerView;
    @BindView(R.id.empty_view)
    ErrorView mErrorView;

    /**
     * Created in onCreate and used for every request; unsubscribed in onDestroy.
     */
    private GbFmPresenter mPresenter;
    private RecyclerView mRecyclerView;
    /**
     * Page numbers start at 1; page 1 means the list starts over, and higher values go to
     * appendAll.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private List<GbForumInfo> mGbForumInfo;
    /**
     * Assigned only in fetchData, so any request made before it runs sends 0.
     */
    private int mFmId;
    private GbFmAdapter mGbFmAdapter;
    List<AdInfo> mAdInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new GbFmPresenter(this);
        // Created in onCreate rather than with the view, so the adapter and its data outlive a
        // recreated view and initRecyclerView only reattaches it.
        mGbFmAdapter = new GbFmAdapter(getActivity());
        mAdInfos = new ArrayList<AdInfo>();
    }

    public static GbFmFragment newInstance(int fmId) {

        Bundle args = new Bundle();
        // fetchData reads the id back under this same key.
        args.putInt("intent_key_index", fmId);
        GbFmFragment fragment = new GbFmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Retry repeats both the list request for the current page and the header request.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getData(initParams());
                        mPresenter.getDataHead(mFmId);
                    }
                }), null);

    }

    //初始化广播列表RecyclerView
    private void initRecyclerView() {
        mRecyclerView = mFmAllpullRecyclerView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mGbFmAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mFmAllpullRecyclerView.setOnRefreshListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gb_fm;
    }


    @Override
    public void setPresenter(GbFmPresenter presenter) {
        super.setPresenter(presenter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void fetchData() {
        Bundle arguments = getArguments();
        // The unboxing cast expects the Integer stored by newInstance.
        mFmId = (Integer) arguments.get("intent_key_index");
        mPresenter.getData(initParams());
        mPresenter.getDataHead(mFmId);
    }

    //获取首页显示数据参数
    private HashMap initParams() {
        HashMap params = new HashMap();
        params.put("currentPage", curPage);
        params.put("fmId", mFmId);
        params.put("pageSize", pageSize);
        return params;
    }

    //显示广播列表数据
    @Override
    public void showContent(List<GbForumInfo> gbForumInfo) {
        mGbForumInfo = gbForumInfo;
        if (null != gbForumInfo && gbForumInfo.size() > 0) {
            mErrorView.showNormalView();
            // Page 1 is passed to addAll and later pages to appendAll.
            if (curPage != 1) {
                mGbFmAdapter.appendAll(gbForumInfo);
            } else {
                mGbFmAdapter.addAll(gbForumInfo);
            }
        } else {
            // An empty result shows the empty view only on page 1 when no banner is loaded;
            // otherwise, for example on an empty page 3, a no-more-data toast appears and the rows
            // already shown stay.
            if (curPage == 1 && ListUtils.isEmpty(mAdInfos)) {
                mErrorView.showEmptyView();
            } else {
                ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
            }
        }
        // The refresh indicator is stopped after both full and empty results.
        if (null != mFmAllpullRecyclerView) {
            mFmAllpullRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //头部轮播数据
    @Override
    public void showContentHead(List<VideoLiveInfoItem.BcProgramLiveListBean> bean) {
        // A null or empty header result keeps the previous banners.
        if (null != bean&&bean.size()>0) {
            mAdInfos.clear();
            for (VideoLiveInfoItem.BcProgramLiveListBean bcProgramLiveListBean : bean) {
                AdInfo adInfo = new AdInfo();
                setAdBannerInfo(bcProgramLiveListBean,adInfo);
                 mAdInfos.add(adInfo);
            }
            // The same mAdInfos list is handed to the adapter each time, and showContent also
            // checks it when deciding on the empty view.
            mGbFmAdapter.setHeader(mAdInfos);
        }
    }

    //显示错误页面
    @Override
    public void showErrorPage() {
        mErrorView.showNetErrorView();
    }

    //处理头部轮播数据
    private void setAdBannerInfo(VideoLiveInfoItem.BcProgramLiveListBean bannerListBean,AdInfo adInfo) {
        String startTimeString = String.valueOf(bannerListBean.getStartTime());
        String endTimeString = String.valueOf(bannerListBean.getEndTime());
        // Seconds since the epoch, so the start and end times are compared as seconds.
        long currentTime = System.currentTimeMillis()/1000L;
        int stringId;
        int titleImgId;
        // isLive 0 gets the review label; any other value lets the current time decide between
        // living and waiting.
        if (bannerListBean.getIsLive() == 0) {
            stringId = R.string.broadcast_video_live_list_review;
            titleImgId = R.drawable.ic_ad_living;
        } else {
            // The window includes the start and excludes the end: with start 1000 and end 2000,
            // times 1000 to 1999 count as living, while 999 or 2000 show waiting to start.
            if (TextUtils.isEmpty(startTimeString) || TextUtils.isEmpty(endTimeString)
                    || (currentTime < Long.valueOf(startTimeString))
                    || (currentTime >= Long.valueOf(endTimeString))) {
                stringId = R.string.broadcast_video_live_list_wait_start;
                titleImgId = R.drawable.ic_ad_no_living;
            } else {
                stringId = R.string.broadcast_video_live_list_living;
                titleImgId = R.drawable.ic_ad_living;

            }
        }
        adInfo.setImgUrl(bannerListBean.getBanner());
        adInfo.setAdTitle(getActivity().getResources().getString(stringId));
        adInfo.setRsId(titleImgId);
        adInfo.setResourceId(String.valueOf(bannerListBean.getId()));
        adInfo.setLinkTo("2");
        adInfo.setLinkType("1");
        adInfo.setLinkModid(3);
    }

    //点击条目跳转直播回放
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        GbForumInfo gbForumInfo = mGbFmAdapter.getItem(position);
        // The clicked position is passed straight to getItem, and that program's forum id and live
        // flag open the live screen.
        BroadCastLiveActivity.actionStart(getActivity(),gbForumInfo.getForumId(),gbForumInfo.getIsLive());
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        curPage = 1;
        mPresenter.getData(initParams());
    }

    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, so the following page is fetched.
        curPage++;
        mPresenter.getData(initParams());
    }

    @Override
    public void onDestroy() {
        // The click support is removed only if the view was set up.
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }


}
