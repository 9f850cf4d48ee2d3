/*
 * Base for the paged pull-to-refresh topic lists; subclasses supply the adapter, the page request
 * and the hand-off of data to the adapter. onCreate creates the TopicPresenter, and onViewCreated
 * builds the list and asks for page 1. Pulling down asks for page 1 again, and pulling up asks for
 * the next page. Results come back through showList, which updates the page counter and the
 * has-data flag before passing the list to the subclass.
 */
package com.evmetro.znj.mine.topic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;

import java.util.List;

/**
 * "我的帖子"里的一个列表: 下拉刷新, 上拉加载下一页
 */
public abstract class TopicListFragment<T> extends BaseFragment<TopicPresenter> implements TopicPresenter.ListView<T> {

    @BindView(R.id.topic_ptr_recycler)
    PullToRefreshRecyclerView mPtrRecyclerView;

    private int mCurrentPage = 1;
    private boolean mHasData;

    /**
     * 创建列表的 Adapter(持有 Presenter 以便删除)
     */
    protected abstract RecyclerView.Adapter createAdapter(TopicPresenter presenter);

    /**
     * 请求第 page 页
     */
    protected abstract void load(TopicPresenter presenter, int page);

    /**
     * 把数据交给 Adapter
     */
    protected abstract void setData(List<T> list, boolean append);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated passes it to createAdapter and load.
        mPresenter = new TopicPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(createAdapter(mPresenter));
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(mPresenter, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Asks for the page after the last one that returned items; for example, with
                // mCurrentPage at 2 this requests page 3.
                load(mPresenter, mCurrentPage + 1);
            }
        });
        load(mPresenter, 1);
    }

    @Override
    public void showList(List<T> list, boolean append) {
        // This field is null once the view binding's unbind has cleared it, so a result that
        // arrives after the view is gone is dropped.
        if (mPtrRecyclerView == null) {
            return;
        }
        mPtrRecyclerView.onRefreshComplete();
        if (list != null && !list.isEmpty()) {
            // The counter moves by one for each non-empty appended result instead of taking the
            // requested page. From 2, an appended page raises it to 3. An empty appended page
            // leaves it at 2, so the next pull-up asks for page 3 again. An empty refresh resets
            // it to 1 and clears mHasData.
            mCurrentPage = append ? mCurrentPage + 1 : 1;
            mHasData = true;
        } else if (!append) {
            mCurrentPage = 1;
            mHasData = false;
        }
        setData(list, append);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
    }

    @Override
    protected boolean hasContent() {
        return mHasData;
    }

    @Override
    protected void onRetryFetchData() {
        load(mPresenter, 1);
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
