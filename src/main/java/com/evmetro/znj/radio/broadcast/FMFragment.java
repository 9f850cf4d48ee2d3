package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.main.presenter.BroadcastPresenter;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.broadcast.adapter.FMAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 广播页“广播”标签：轮播广告、电台、精选内容、热门节目
 */
public class FMFragment extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View,
        PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener, FMAdapter.FMHeadChildItemClickListener {

    @BindView(R.id.pull_rv_front)
    PullToRefreshRecyclerView mPullRecyclerView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private RecyclerView mRecyclerView;
    private FMAdapter mFmAdapter;
    private BroadcastPresenter mPresenter;
    private GbFMItem mGbFMItem;

    public static FMFragment newInstance() {
        FMFragment fragment = new FMFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BroadcastPresenter(this);
        mFmAdapter = new FMAdapter(getActivity());
        mFmAdapter.setHeadChildItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = mPullRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mFmAdapter);
        mRecyclerView.setId(R.id.fm_rv_front);
        mPullRecyclerView.setOnRefreshListener(this);
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        mPresenter.getDataFront();
                    }
                }), null);
    }

    @Override
    public void fetchData() {
        mPresenter.getDataFront();
    }

    @Override
    public void showContent(GbFMItem content) {
        mGbFMItem = content;
        mPullRecyclerView.onRefreshComplete();
        if (ListUtils.isEmpty(content.getBannerAdInfos()) && ListUtils.isEmpty(content.getRadioList())
                && ListUtils.isEmpty(content.getPickOutList()) && ListUtils.isEmpty(content.getForumList())) {
            mErrorView.showEmptyView();
            return;
        }
        mFmAdapter.addAll(content.getForumList());
        mFmAdapter.setHeader(content);
        mErrorView.showNormalView();
    }

    @Override
    public void showBackContent(GbFMItemBack contentBack) {

    }

    @Override
    public void showTvContent(GbFMTV tv) {

    }

    @Override
    public void showErrorView() {
        if (mGbFMItem != null) {
            mErrorView.showTopNetErrorView(0);
        } else {
            mErrorView.showNetErrorView();
        }
        if (mPullRecyclerView != null) {
            mPullRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getDataFront();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more_back_hotinteract:
                GbAllFmListActivity.actionStart(getActivity(), -1);
                break;
            case R.id.rv_nj_people_broadcasting_station:
                GbFMInfo station = mGbFMItem.getRadioList().get(position);
                GbAllFmListActivity.actionStart(getActivity(), station.getId());
                break;
            case R.id.rv_selected_content:
                SelectedContentAdapter contentAdapter = (SelectedContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo contentItem = contentAdapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), contentItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (position == 0 || recyclerView.getId() != R.id.fm_rv_front) {
            return;
        }
        GbForumInfo info = mFmAdapter.getItem(position);
        BroadCastLiveActivity.actionStart(getActivity(), info.getForumId(), info.getIsLive());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm;
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
