/*
 * Shows the user's own radio-section posts as a paged pull-to-refresh list. TopicListFragment
 * drives refresh and paging, while this subclass fetches pages through TopicPresenter.getFMPosts
 * and passes each result to an FMMyTopicAdapter.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.topic.adapter.FMMyTopicAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;

import java.util.List;

/**
 * 电台里我发的帖子
 */
public class FMMyTopicFragment extends TopicListFragment<PostItemBean> {

    private FMMyTopicAdapter mAdapter;

    public static FMMyTopicFragment newInstance() {
        return new FMMyTopicFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(TopicPresenter presenter) {
        // Kept in a field because setData feeds this same adapter, so setData must not run before
        // createAdapter has filled it.
        mAdapter = new FMMyTopicAdapter(presenter);
        return mAdapter;
    }

    @Override
    protected void load(TopicPresenter presenter, int page) {
        presenter.getFMPosts(page, this);
    }

    @Override
    protected void setData(List<PostItemBean> list, boolean append) {
        mAdapter.setData(list, append);
    }
}
