/*
 * Community-posts tab: creates a CommunityMyPostAdapter bound to the shared presenter and loads
 * pages through getCommunityPosts. Each page is forwarded to the adapter, which replaces or
 * appends according to the flag.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.topic.adapter.CommunityMyPostAdapter;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;

import java.util.List;

/**
 * 社区里我发的帖子
 */
public class CommunityMyPostFragment extends TopicListFragment<PostItemBean> {

    private CommunityMyPostAdapter mAdapter;

    public static CommunityMyPostFragment newInstance() {
        return new CommunityMyPostFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(TopicPresenter presenter) {
        mAdapter = new CommunityMyPostAdapter(presenter);
        return mAdapter;
    }

    @Override
    protected void load(TopicPresenter presenter, int page) {
        presenter.getCommunityPosts(page, this);
    }

    @Override
    protected void setData(List<PostItemBean> list, boolean append) {
        // mAdapter is set in createAdapter, so this relies on createAdapter having run before any
        // result arrives.
        mAdapter.setData(list, append);
    }
}
