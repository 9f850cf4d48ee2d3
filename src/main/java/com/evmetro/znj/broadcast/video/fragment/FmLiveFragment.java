/*
 * Shows a paged, pull-to-refresh list of live program rows for either an FM source or a TV live
 * source, depending on which factory built the fragment. fetchData reads the argument ids, and
 * getDataInfo asks the presenter for the current page. The presenter answers through showContent
 * or showNetErrorPage. Pull-down resets currentPage to 1 and pull-up increments it before each
 * request, and that shared counter decides whether new rows go through addAll or appendAll. The
 * error view switches between its normal, empty and net-error states from the adapter's row count,
 * and a row tap opens the detail screen in the matching mode.
 */
package com.evmetro.znj.broadcast.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.adapter.LiveFmAdapter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.broadcast.video.presenter.VideoFmContract;
import com.evmetro.znj.broadcast.video.presenter.VideoFmPresenter;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

import butterknife.BindView;

public class FmLiveFragment extends LazyFragment<VideoFmContract.Presenter> implements VideoFmContract.View,
        ItemClickSupport.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.all_pull_recyclerView) PullToRefreshRecyclerView mFmAllpullRecyclerView;
    @BindView(R.id.error_view) ErrorView mErrorView;
    /**
     * Page number sent with every request: 1 is the first page, it is reset on pull-down and
     * incremented on pull-up.
     */
    private int currentPage = 1;
    private RecyclerView mRecyclerView;
    private LiveFmAdapter mLiveFmAdapter;
    private VideoFmPresenter mPresenter;
    /**
     * Mode switch: mFmLiveId stays -1 unless the fragment came from newTvInstance, and -1 selects
     * FM mode in both getDataInfo and onItemClicked.
     */
    private int mFmId, mFmLiveId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new VideoFmPresenter(this);
        mLiveFmAdapter = new LiveFmAdapter(getActivity());
    }

    public static FmLiveFragment newInstance(int id) {
        FmLiveFragment fmVideoFragment = new FmLiveFragment();
        Bundle args = new Bundle();
        args.putInt("intent_key_index", id);
        fmVideoFragment.setArguments(args);
        return fmVideoFragment;
    }

    public static FmLiveFragment newTvInstance(int id) {
        FmLiveFragment fmVideoFragment = new FmLiveFragment();
        Bundle args = new Bundle();
        args.putInt("intent_live_tv_id", id);
        fmVideoFragment.setArguments(args);
        return fmVideoFragment;
    }

    @Override
    public void fetchData() {
        // Each factory sets only one key, so the other falls back to -1. For example,
        // newTvInstance(5) gives mFmLiveId 5 and mFmId -1, so getDataInfo calls getTvData(5,
        // currentPage).
        mFmLiveId = getArguments().getInt("intent_live_tv_id", -1);
        mFmId = getArguments().getInt("intent_key_index", -1);
        getDataInfo();
    }

    public void getDataInfo() {
        if (mFmLiveId == -1) {
            mPresenter.getData(mFmId, currentPage);
        }else {
            mPresenter.getTvData(mFmLiveId, currentPage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        mErrorView.setData(ErrorData
                .builder().setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDataInfo();
                        showLoading();
                    }
                }), null);
    }

    private void initRecyclerView() {
        mRecyclerView = mFmAllpullRecyclerView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLiveFmAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mFmAllpullRecyclerView.setOnRefreshListener(this);
        mErrorView.setData(null, mFmAllpullRecyclerView);
    }

    @Override
    public void showContent(List<VideoLiveInfoItem.BcProgramLiveListBean> list) {
        // Page 1 results go through addAll and later pages through appendAll. A null or empty
        // later page only shows the no-more-data toast, and on page 1 it adds nothing.
        if (list != null && list.size()>0){
            if (currentPage != 1){
                mLiveFmAdapter.appendAll(list);
            }else {
                mLiveFmAdapter.addAll(list);
            }
        }else {
            if (currentPage>1){
                ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
            }
        }
        // Ends the pull animation whether or not any rows arrived, so the list is never left stuck
        // in its refreshing state.
        if (mFmAllpullRecyclerView != null) {
            mFmAllpullRecyclerView.onRefreshComplete();
        }
        checkEmpty();
    }

    @Override
    public void showNetErrorPage() {
        if (mErrorView != null) {
            mErrorView.showNetErrorView();
        }
        if (mFmAllpullRecyclerView != null) {
            mFmAllpullRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        VideoLiveInfoItem.BcProgramLiveListBean item = mLiveFmAdapter.getItem(position);
        if (mFmLiveId == -1) {
            VDetailActivity.actionStart(getActivity(), item.getId() + "");
        }else {
            VDetailActivity.actionStartTv(getActivity(), item.getBcProgramTvLiveId() + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_fm;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        getDataInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        ++currentPage;
        getDataInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkEmpty();
    }

    private void checkEmpty() {
        if (mErrorView == null) {
            return;
        }

        // Visibility follows the adapter's total row count, not the last response, so an empty
        // later page still leaves the earlier rows shown.
        if (mLiveFmAdapter.getItemCount() > 0) {
            mErrorView.showNormalView();
        } else {
            mErrorView.showEmptyView();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the click listener added in initRecyclerView, and calls the presenter's
        // unSubscribe before the fragment is torn down.
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        this.mPresenter.unSubscribe();
        super.onDestroy();
    }
}
