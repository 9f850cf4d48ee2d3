/*
 * Shows the logged-in user's followed forum modules in a pull-to-refresh list. onCreate builds the
 * presenter and adapter, and onViewCreated wires up the list. Data is requested through fetchData,
 * or after a pull or a retry, both of which call refreshPage first. The presenter answers through
 * showContent, which attaches the adapter on first use and hands items to addAll or appendAll.
 * hideLoading and loadComplete stop the refresh animation, and a tapped item is handed to
 * RewardPermissions.
 */
package com.evmetro.znj.community.follow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.follow.adapter.ForumFocusAdapter;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;

import java.util.List;

import butterknife.BindView;

/**
 * 论坛-关注列表
 */

public class ForumFocusFragment extends LazyFragment<ForumFocusContract.Presenter>
        implements ForumFocusContract.View, ItemClickSupport.OnItemClickListener {
    /**
     * Built in onCreate with this fragment as its view; unsubscribed in onDestroy.
     */
    ForumFocusPresenter focusPresener;
    ForumFocusAdapter mAdapter;
    RewardPermissions mPermissions;
    private RecyclerView mRecyclerView;

    @BindView(R.id.ptrRecyclerView)
    PullToRefreshRecyclerView ptrRecyclerView;

    public static BaseFragment newInstance() {
        return new ForumFocusFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        focusPresener = new ForumFocusPresenter(getContext(), this);
        mAdapter = new ForumFocusAdapter(getContext());
        mPermissions = new RewardPermissions();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forum_focus;
    }

    @Override
    public void onDestroy() {
        // Requests are disposed before the fragment's own teardown; the permission helper is
        // cancelled afterwards.
        focusPresener.unSubscribe();
        super.onDestroy();
        mPermissions.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so click support is detached
        // here. initView attaches it again to the new RecyclerView.
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    private void initView() {

        mRecyclerView = ptrRecyclerView.getRefreshableView();
        // Only pulling from the top is enabled; the list has no pull-up gesture.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // refreshPage runs before prepareFetchData(true), so the fetch that follows starts
                // from the presenter's refreshed state.
                focusPresener.refreshPage();
                prepareFetchData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Combines two horizontal dividers, 10dp and 5dp high, drawn in 0xFFF5F5F5 with
        // transparent edges.
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10)
                        , Color.TRANSPARENT, Color.TRANSPARENT,
                        0xFFF5F5F5),
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 5)
                        , Color.TRANSPARENT, Color.TRANSPARENT,
                        0xFFF5F5F5));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(new ColorDrawable(), DensityUtils.dpToPixel(getContext(), 5), true);

        mRecyclerView.addItemDecoration(itemDecoration);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void fetchData() {
        // 仅登录用户加载关注列表
        if (LoginManager.checkLoginState()) {
            focusPresener.getData();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (mAdapter == null) {
            return;
        }
        ForumModuleChildItem item = mAdapter.getItem(position);
        mPermissions.checkCartPermission(getContext(), item);
    }


    @Override
    public void showContent(List<ForumModuleChildItem> listBeans, boolean more) {
        // The adapter is attached with the first content, so the list has no adapter before any
        // data arrives.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        // When more is false the items go to addAll, and when it is true they go to appendAll;
        // showContentOrEmptyView then runs in both cases.
        if (!more) {
            mAdapter.addAll(listBeans);
        } else {
            mAdapter.appendAll(listBeans);
        }
        super.showContentOrEmptyView();
    }

    @Override
    protected void onRetryFetchData() {
        focusPresener.refreshPage();
        prepareFetchData(true);
    }

    @Override
    protected boolean hasContent() {
        // A missing adapter counts as having no content, the same as an empty one.
        return mAdapter == null ? false : mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Every finished request also stops the pull-to-refresh spinner, including requests that
        // no pull started.
        loadComplete();
    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }
}
