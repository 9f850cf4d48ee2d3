/*
 * Broadcast tab of the broadcast screen. It loads through getDataFront and shows the page's forum
 * list as rows, with the whole page used as the header. Clicks on header children are handled by
 * onItemClick, keyed by view id, using the radio list in mData or a nested adapter. Row taps go to
 * onItemClicked, which opens the live screen for that forum.
 */
package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.broadcast.adapter.FMAdapter;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 广播页“广播”标签：轮播广告、电台、精选内容、热门节目
 */
public class FMFragment extends BroadcastListFragment<GbForumInfo, GbFMItem> implements FMAdapter.FMHeadChildItemClickListener {

    @BindView(R.id.pull_rv_front)
    PullToRefreshRecyclerView mPullRecyclerView;

    public static FMFragment newInstance() {
        FMFragment fragment = new FMFragment();
        // An empty bundle is set so that getArguments returns a bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected PullToRefreshRecyclerView getPullRecyclerView() {
        return mPullRecyclerView;
    }

    @Override
    protected RecyclerArrayAdapter<RecyclerView.ViewHolder, GbForumInfo, GbFMItem, Void> createAdapter() {
        FMAdapter adapter = new FMAdapter(getActivity());
        adapter.setHeadChildItemClickListener(this);
        return adapter;
    }

    @Override
    protected int getRecyclerId() {
        return R.id.fm_rv_front;
    }

    @Override
    protected void loadData() {
        mPresenter.getDataFront();
    }

    @Override
    public void showContent(GbFMItem content) {
        // Empty only when banners, radio stations, picked content and forums are all empty; any
        // one non-empty part shows the list.
        showData(content, content.getForumList(), ListUtils.isEmpty(content.getBannerAdInfos())
                && ListUtils.isEmpty(content.getRadioList()) && ListUtils.isEmpty(content.getPickOutList())
                && ListUtils.isEmpty(content.getForumList()));
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more_back_hotinteract:
                // Passes -1 where a station click passes that station's id.
                GbAllFmListActivity.actionStart(getActivity(), -1);
                break;
            case R.id.rv_nj_people_broadcasting_station:
                // The position indexes the radio list of the last page directly.
                GbFMInfo station = mData.getRadioList().get(position);
                GbAllFmListActivity.actionStart(getActivity(), station.getId());
                break;
            case R.id.rv_selected_content:
                SelectedContentAdapter contentAdapter = (SelectedContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo contentItem = contentAdapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), contentItem);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Skips the header at position 0, and skips clicks from header lists whose id is not this
        // list's id.
        if (position == 0 || recyclerView.getId() != R.id.fm_rv_front) {
            return;
        }
        GbForumInfo info = mAdapter.getItem(position);
        // The forum id and the live flag both go to the live screen, which decides from them what
        // to play.
        BroadCastLiveActivity.actionStart(getActivity(), info.getForumId(), info.getIsLive());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm;
    }
}
