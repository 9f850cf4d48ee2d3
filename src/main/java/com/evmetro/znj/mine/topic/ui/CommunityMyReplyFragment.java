/*
 * Community-replies tab: the adapter gets the shared TopicPresenter, pages come from
 * getCommunityReplies, and each page is passed to the adapter with the append flag from the
 * presenter.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.adapter.CommunityMyReplyAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;

import java.util.List;

/**
 * 社区里我的回复
 */
public class CommunityMyReplyFragment extends TopicListFragment<ReplyItemBean> {

    private CommunityMyReplyAdapter mAdapter;

    public static CommunityMyReplyFragment newInstance() {
        return new CommunityMyReplyFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(TopicPresenter presenter) {
        mAdapter = new CommunityMyReplyAdapter(presenter);
        return mAdapter;
    }

    @Override
    protected void load(TopicPresenter presenter, int page) {
        // This fragment is passed as the ListView that receives the page.
        presenter.getCommunityReplies(page, this);
    }

    @Override
    protected void setData(List<ReplyItemBean> list, boolean append) {
        mAdapter.setData(list, append);
    }
}
