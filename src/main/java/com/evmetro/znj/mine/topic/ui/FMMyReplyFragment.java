/*
 * Radio-replies tab: builds an FMMyReplyAdapter around the shared presenter, requests pages with
 * getFMReplies, and hands each page and its append flag to the adapter.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.adapter.FMMyReplyAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;

import java.util.List;

/**
 * 电台里我的回复
 */
public class FMMyReplyFragment extends TopicListFragment<ReplyItemBean> {

    private FMMyReplyAdapter mAdapter;

    public static FMMyReplyFragment newInstance() {
        return new FMMyReplyFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(TopicPresenter presenter) {
        // The adapter is kept in a field so that setData can reach it later; it also receives the
        // presenter.
        mAdapter = new FMMyReplyAdapter(presenter);
        return mAdapter;
    }

    @Override
    protected void load(TopicPresenter presenter, int page) {
        presenter.getFMReplies(page, this);
    }

    @Override
    protected void setData(List<ReplyItemBean> list, boolean append) {
        mAdapter.setData(list, append);
    }
}
