/*
 * Shows a paged, pull-to-refresh list of live TV entries for one id taken from the fragment
 * arguments. onCreate builds the presenter and adapter. onViewCreated reads the id, wires up the
 * list and the error view, and requests page 1. Results come back through showContent or
 * showNetErrorPage. currentPage is shared state: pull-down resets it to 1, pull-up increments it,
 * and showContent reads it to decide between filling and appending. checkEmpty switches the error
 * view between normal and empty after each result and on resume. onDestroy detaches click handling
 * and unsubscribes the presenter.
 */
package com.evmetro.znj.radio.livetv;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.livetv.adapter.LiveTvAdapter;
import com.evmetro.znj.radio.livetv.bean.LiveTvInfo;
import com.evmetro.znj.radio.livetv.presenter.LiveTvAllContract;
import com.evmetro.znj.radio.livetv.presenter.LiveTvAllPresenter;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class LiveTvFragment extends BaseFragment<LiveTvAllContract.Presenter>
        implements LiveTvAllContract.View, ItemClickSupport.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshRecyclerView mFmAllpullRecyclerView;
    ErrorView mErrorView;

    private LiveTvAllPresenter mPresenter;

    private LiveTvAdapter mLiveFmAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Must hold the page being requested when getData is called, because showContent reads it to
     * pick appendAll or addAll.
     */
    private int currentPage = 1;
    /**
     * Taken from the "intent_key_index" argument. It is -1 when the argument is absent.
     */
    private int mFmId;
    public LiveTvFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LiveTvAllPresenter(this);
        mLiveFmAdapter = new LiveTvAdapter(getActivity());
    }

    /**
     * Stores the id under "intent_key_index", the same key parseIntent reads back in
     * onViewCreated.
     */
    public static LiveTvFragment newInstance( int fmId){
        LiveTvFragment fragment = new LiveTvFragment();
        Bundle arg = new Bundle();
        arg.putInt("intent_key_index",fmId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_fm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseIntent();
        initRecyclerView();
        // Retry asks for the current page again, not page 1, then calls showLoading.
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null,new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getData(mFmId, currentPage);
                        showLoading();
                    }
                }), null);
        // On a fresh fragment currentPage is 1, so the first result fills the adapter rather than
        // appending.
        mPresenter.getData(mFmId, currentPage);
    }


    private void parseIntent(){
        mFmId = getArguments().getInt("intent_key_index",-1);
    }
    private void initRecyclerView() {
        mRecyclerView = mFmAllpullRecyclerView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(DrawableUtils.makeDivider(0, ColorUtils.resolveColor(R.color.white, getContext())), 20, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mLiveFmAdapter);
        // Paired with ItemClickSupport.removeFrom in onDestroy.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        mFmAllpullRecyclerView.setOnRefreshListener(this);

        mErrorView.setData(null, mFmAllpullRecyclerView);
    }

    @Override
    public void showContent(List<LiveTvInfo> liveFmInfo) {
        // 区分上拉加载更多还是首次加载/下拉刷新
        if ( liveFmInfo != null && liveFmInfo.size() > 0) {
            // Example: after two pull-ups currentPage is 3, so the result goes through appendAll.
            // Page 1, from the first load or a pull-down, goes through addAll.
            if(currentPage != 1){
                mLiveFmAdapter.appendAll(liveFmInfo);
            }else{
                mLiveFmAdapter.addAll(liveFmInfo);
            }
        }else {
            // An empty result on page 1 shows no toast. checkEmpty then shows the empty view if
            // the adapter holds no items.
            if(currentPage > 1) {
                ToastUtil.showShortToast("亲，已经是最后一条数据了！");
            }
        }
        if (mFmAllpullRecyclerView != null) {
            // Ends the refresh indicator in both pull directions, whether or not data arrived.
            mFmAllpullRecyclerView.onRefreshComplete();
        }
        checkEmpty();
    }

    @Override
    public void showNetErrorPage() {
        // The null checks skip each step when that view field is not set.
        if (mFmAllpullRecyclerView != null) {
            mFmAllpullRecyclerView.onRefreshComplete();
        }
        if(mErrorView != null) {
            mErrorView.showNetErrorView();
        }
    }



    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // The click position is used directly as the adapter index. The id is turned into a String
        // by concatenation for the detail screen.
        LiveTvInfo  liveTvInfo= mLiveFmAdapter.getItem(position);
        VDetailActivity.actionStartTv(getActivity(), liveTvInfo.getId() + "");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        mPresenter.getData(mFmId, currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage++;
        mPresenter.getData(mFmId, currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the normal or empty view each time the fragment becomes visible again.
        checkEmpty();
    }

    private void checkEmpty(){
        if(mErrorView == null){
            return;
        }
        // The choice rests only on the adapter's item count, so one item is enough to show the
        // normal view.
        if(mLiveFmAdapter.getItemCount() > 0){
            mErrorView.showNormalView();
        }else{
            mErrorView.showEmptyView();
        }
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
