/*
 * Base class for a tag list tab. A subclass supplies the tag type, onCreate builds a TagsPresenter
 * for it, and onViewCreated sets up the RecyclerView adapter and starts loading. Results are shown
 * through showTags, retries reload through the same presenter, and the presenter's subscriptions
 * are dropped on destroy.
 */
package com.evmetro.znj.mine.tag.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.tag.adapter.TagsAdapter;
import com.evmetro.znj.mine.tag.presenter.TagsPresenter;

import java.util.List;

/**
 * 标签列表页
 */
public abstract class TagsListFragment extends BaseFragment<TagsPresenter> implements TagsPresenter.TagsView {

    @BindView(R.id.tags_recycler)
    RecyclerView mRecyclerView;

    private TagsAdapter mAdapter;

    /**
     * @return {@link TagsPresenter#TYPE_ALL} 或 {@link TagsPresenter#TYPE_GOT}
     */
    protected abstract int getTagType();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tags_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor registers itself with this fragment through setPresenter, so
        // no reference is stored here.
        new TagsPresenter(this, getTagType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new TagsAdapter(getActivity());
        // Earned-tag mode is switched on only for TYPE_GOT.
        mAdapter.setForMedalGot(getTagType() == TagsPresenter.TYPE_GOT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getData();
    }

    @Override
    public void showTags(List<UserTagBean> tags) {
        mAdapter.setData(tags);
        showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        // Returns false before the view is created, while the adapter is still null.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests before the fragment is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
