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
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.presenter.BroadcastPresenter;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;
import com.evmetro.znj.radio.broadcast.adapter.FMBackAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播页“直播”标签：轮播广告、精选内容、热门直播频道、正在直播的节目
 */
public class FMBackFragment extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View,
        PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener, FMBackAdapter.FMHeadChildItemClickListener {

    @BindView(R.id.pull_rv_back)
    PullToRefreshRecyclerView mPullRecyclerBackView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private RecyclerView mRecyclerBackView;
    private FMBackAdapter mFmBackAdapter;
    private BroadcastPresenter mPresenter;
    private GbFMItemBack mGbFMItemBack;

    public static FMBackFragment newInstance() {
        FMBackFragment fragment = new FMBackFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BroadcastPresenter(this);
        mFmBackAdapter = new FMBackAdapter(getActivity());
        mFmBackAdapter.setHeadChildItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerBackView = mPullRecyclerBackView.getRefreshableView();
        mRecyclerBackView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerBackView.setAdapter(mFmBackAdapter);
        mRecyclerBackView.setId(R.id.fm_rv_back);
        mPullRecyclerBackView.setOnRefreshListener(this);
        mPullRecyclerBackView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ItemClickSupport.addTo(mRecyclerBackView).setOnItemClickListener(this);
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        mPresenter.getDataBack();
                    }
                }), null);
    }

    @Override
    public void fetchData() {
        mPresenter.getDataBack();
    }

    private List<VideoLiveInfoItem.BcProgramLiveListBean> getLives(GbFMItemBack data) {
        VideoLiveInfoItem.MapBean liveInfo = data.getLiveInfo();
        if (liveInfo == null || liveInfo.getBcProgramLiveList() == null) {
            return new ArrayList<>();
        }
        return liveInfo.getBcProgramLiveList();
    }

    @Override
    public void showBackContent(GbFMItemBack contentBack) {
        mGbFMItemBack = contentBack;
        mPullRecyclerBackView.onRefreshComplete();
        List<VideoLiveInfoItem.BcProgramLiveListBean> lives = getLives(contentBack);
        if (ListUtils.isEmpty(contentBack.getBannerAdInfos()) && ListUtils.isEmpty(contentBack.getTvList())
                && ListUtils.isEmpty(contentBack.getPickOutList()) && ListUtils.isEmpty(lives)) {
            mErrorView.showEmptyView();
            return;
        }
        mFmBackAdapter.addAll(lives);
        mFmBackAdapter.setHeader(contentBack);
        mErrorView.showNormalView();
    }

    @Override
    public void showContent(GbFMItem content) {

    }

    @Override
    public void showTvContent(GbFMTV tv) {

    }

    @Override
    public void showErrorView() {
        if (mGbFMItemBack != null) {
            mErrorView.showTopNetErrorView(0);
        } else {
            mErrorView.showNetErrorView();
        }
        if (mPullRecyclerBackView != null) {
            mPullRecyclerBackView.onRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getDataBack();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more_back_hotinteract:
                VideoLiveAllListActivity.actionStart(getActivity(), -1);
                break;
            case R.id.rv_selected_content:
                SelectedContentAdapter contentAdapter = (SelectedContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo contentItem = contentAdapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), contentItem);
                break;
            case R.id.rv_hot_live:
                GbVideoLiveItem.DataBean live = mGbFMItemBack.getTvList().get(position);
                if (live.isSupportRoute()) {
                    NavigationUtil.toCommonAd(getActivity(), live);
                } else {
                    VideoLiveAllListActivity.actionStart(getActivity(), live.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (position == 0 || recyclerView.getId() != R.id.fm_rv_back) {
            return;
        }
        NavigationUtil.toVideoLiveDetail(getActivity(), mFmBackAdapter.getItem(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_back;
    }

    @Override
    public void onDestroy() {
        if (mRecyclerBackView != null) {
            ItemClickSupport.removeFrom(mRecyclerBackView);
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
