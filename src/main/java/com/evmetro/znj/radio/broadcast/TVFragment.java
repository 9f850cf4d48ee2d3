/*
 * Shows a TV section as one pull-to-refresh list: a header built from a GbFMTV object and rows for
 * its hot-interact entries, both fed through FMTVAdapter. The presenter created in onCreate loads
 * data on fetchData, on pull-down and on the error view's retry button. It answers with
 * showTvContent or showErrorView. showTvContent keeps the result in mGbFMTV, which later drives
 * the empty check, the error style and row clicks. Taps come in two ways: taps on whole rows of
 * the outer list arrive through ItemClickSupport, and taps inside the header reach onItemClick
 * through the adapter's head-child listener, where they are told apart by view id.
 */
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
import com.evmetro.znj.radio.broadcast.adapter.FMTVAdapter;
import com.evmetro.znj.radio.broadcast.adapter.SelectedTvContentAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class TVFragment extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View,
        PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener, FMTVAdapter.FMHeadChildItemClickListener {

    @BindView(R.id.pull_rv_back)
    PullToRefreshRecyclerView mPullRecyclerBackView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    /**
     * 存储实际的adapterView
     */
    private RecyclerView mRecyclerBackView;
    /**
     * Created in onCreate rather than with the view, so the adapter and presenter belong to the
     * fragment instance and are reattached in initRecyclerBackView each time the view is built.
     */
    private FMTVAdapter mFmTvAdapter;
    private BroadcastPresenter mPresenter;
    /**
     * Last loaded result, or null until the first successful load; the error style and the
     * row-click mapping both depend on it.
     */
    private GbFMTV mGbFMTV;

    public static TVFragment newInstance() {

        Bundle args = new Bundle();

        TVFragment fragment = new TVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BroadcastPresenter(this);
        mFmTvAdapter = new FMTVAdapter(getActivity());
        mFmTvAdapter.setHeadChildItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerBackView();
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the loading state first, then asks again, so the result or error
                        // replaces it through the usual callbacks.
                        showLoading();
                        mPresenter.getTVData();
                    }
                }), null);
    }

    @Override
    public void showTvContent(GbFMTV data) {
        mGbFMTV = data;
        mPullRecyclerBackView.onRefreshComplete();
        // The empty view appears only when the banner, hot-interact, live-TV and pick-out lists
        // are all empty; content in any one of them is enough to render the list.
        if (getIsBackContentDataAllNull()) {
            mErrorView.showEmptyView();
        } else {
            // Rows come from the hot-interact list, and the whole object becomes the header, which
            // renders the other lists.
            mFmTvAdapter.addAll(data.getHotInteractList());
            mFmTvAdapter.setHeader(data);
            mErrorView.showNormalView();
        }
    }

    @Override
    public void showBackContent(GbFMItemBack data) {

    }

    @Override
    public void showErrorView() {
        // With data already on screen, only a top network-error notice is shown so the old content
        // stays visible; with nothing loaded yet, the whole area becomes the network-error page.
        if (mGbFMTV != null) {
            mErrorView.showTopNetErrorView(0);
        } else {
            mErrorView.showNetErrorView();
        }
        // Guarded because this callback may come when the bound list view is absent.
        if (mPullRecyclerBackView != null) {
            mPullRecyclerBackView.onRefreshComplete();
        }
    }

    @Override
    public void fetchData() {
        mPresenter.getTVData();
    }

    @Override
    public void showContent(GbFMItem item) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The view id says which header part was tapped; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.tv_more_back_hotinteract:
                VideoLiveAllListActivity.actionStart(getActivity(), -1);
                break;

            case R.id.rv_selected_content:
                // The tapped view is the nested list itself, so its adapter gives the AdInfo at
                // the tapped index.
                SelectedTvContentAdapter contentAdapter = (SelectedTvContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo contentItem = contentAdapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), contentItem);
                break;
            case R.id.rv_live_tv:
                List<GbVideoLiveItem.DataBean> tvData = mFmTvAdapter.getHeader().getLiveTvInfo();

                // Live-TV entries that support routing open through the common ad navigation; the
                // others open the all-list screen for their live-type id.
                if (tvData.get(position).isSupportRoute()) {
                    NavigationUtil.toCommonAd(getActivity(), tvData.get(position));
                } else {
                    VideoLiveAllListActivity.actionTvStart(getActivity(), tvData.get(position).getBcProgramTvLiveTypeId());
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getTVData();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Position 0 is the header row, so it is skipped; hot-interact rows are offset by one,
        // e.g. a tap at position 3 opens list index 2.
        if (position == 0) return;
        if (recyclerView.getId() == R.id.fm_rv_back) {
            NavigationUtil.toVideoLiveDetail(getActivity(), mGbFMTV.getHotInteractList().get(position - 1));
        }
        v.getParent();
    }

    private void initRecyclerBackView() {
        mRecyclerBackView = mPullRecyclerBackView.getRefreshableView();
        LinearLayoutManager back_layoutManager = new LinearLayoutManager(getContext());
        mRecyclerBackView.setLayoutManager(back_layoutManager);
        mRecyclerBackView.setAdapter(mFmTvAdapter);
        // Setting this id lets onItemClicked tell taps on this list apart from others by comparing
        // recyclerView.getId().
        mRecyclerBackView.setId(R.id.fm_rv_back);
        mPullRecyclerBackView.setOnRefreshListener(this);
        // Only pulling down from the top triggers a refresh.
        mPullRecyclerBackView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ItemClickSupport.addTo(mRecyclerBackView).setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;
    }

    public boolean isNull(List<?> obj) {
        return ListUtils.isEmpty(obj);
    }

    public boolean getIsBackContentDataAllNull() {
        // A null result counts as "not empty", so the empty view is never shown before data
        // exists.
        if (mGbFMTV == null) {
            return false;
        }
        List<AdInfo> bannerList = mGbFMTV.getBannerAdInfos();
        List<VideoLiveInfoItem.BcProgramLiveListBean> hotinteract = mGbFMTV.getHotInteractList();
        List<GbVideoLiveItem.DataBean> tvList = mGbFMTV.getLiveTvInfo();
        List<AdInfo> selectedList = mGbFMTV.getPickOutList();
        return isNull(bannerList) && isNull(hotinteract) && isNull(tvList) && isNull(selectedList);
    }


    @Override
    public void onDestroy() {
        // Removes the click support before the presenter stops its work, so no click handler
        // outlives the fragment.
        ItemClickSupport.removeFrom(mRecyclerBackView);
        mPresenter.unSubscribe();
        super.onDestroy();
    }

}
