/*
 * Live tab of the broadcast screen. It loads through getDataBack and turns the result into rows of
 * live programs, with the whole page used as the header. Header child clicks arrive in
 * onItemClick, keyed by the id of the clicked view. Row taps arrive in onItemClicked. Both
 * handlers read either the page kept in mData or the adapter.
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
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;
import com.evmetro.znj.radio.broadcast.adapter.FMBackAdapter;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播页“直播”标签：轮播广告、精选内容、热门直播频道、正在直播的节目
 */
public class FMBackFragment extends BroadcastListFragment<VideoLiveInfoItem.BcProgramLiveListBean, GbFMItemBack>
        implements FMBackAdapter.FMHeadChildItemClickListener {

    @BindView(R.id.pull_rv_back)
    PullToRefreshRecyclerView mPullRecyclerBackView;

    public static FMBackFragment newInstance() {
        FMBackFragment fragment = new FMBackFragment();
        // An empty bundle is set so that getArguments returns a bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected PullToRefreshRecyclerView getPullRecyclerView() {
        return mPullRecyclerBackView;
    }

    @Override
    protected RecyclerArrayAdapter<RecyclerView.ViewHolder, VideoLiveInfoItem.BcProgramLiveListBean, GbFMItemBack, Void> createAdapter() {
        // The adapter reports header child clicks back to this fragment's onItemClick.
        FMBackAdapter adapter = new FMBackAdapter(getActivity());
        adapter.setHeadChildItemClickListener(this);
        return adapter;
    }

    @Override
    protected int getRecyclerId() {
        return R.id.fm_rv_back;
    }

    @Override
    protected void loadData() {
        mPresenter.getDataBack();
    }

    /**
     * Returns an empty list instead of null when the page has no live info or no program list, so
     * both showData and the emptiness check can use the result directly.
     */
    private List<VideoLiveInfoItem.BcProgramLiveListBean> getLives(GbFMItemBack data) {
        VideoLiveInfoItem.MapBean liveInfo = data.getLiveInfo();
        if (liveInfo == null || liveInfo.getBcProgramLiveList() == null) {
            return new ArrayList<>();
        }
        return liveInfo.getBcProgramLiveList();
    }

    @Override
    public void showBackContent(GbFMItemBack contentBack) {
        List<VideoLiveInfoItem.BcProgramLiveListBean> lives = getLives(contentBack);
        // The page counts as empty only when banners, TV channels, picked content and live
        // programs are all empty. For example, two banners and no programs still shows the header,
        // with no rows.
        showData(contentBack, lives, ListUtils.isEmpty(contentBack.getBannerAdInfos())
                && ListUtils.isEmpty(contentBack.getTvList()) && ListUtils.isEmpty(contentBack.getPickOutList())
                && ListUtils.isEmpty(lives));
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_more_back_hotinteract:
                // Passes -1 at the place where a channel click passes that channel's id.
                VideoLiveAllListActivity.actionStart(getActivity(), -1);
                break;
            case R.id.rv_selected_content:
                // The clicked view is the nested list itself, so its own adapter supplies the item
                // at that position.
                SelectedContentAdapter contentAdapter = (SelectedContentAdapter) ((RecyclerView) view).getAdapter();
                AdInfo contentItem = contentAdapter.getItem(position);
                NavigationUtil.toCommonAd(getActivity(), contentItem);
                break;
            case R.id.rv_hot_live:
                // The position indexes the TV list of the last page directly.
                GbVideoLiveItem.DataBean live = mData.getTvList().get(position);
                // Channels that support routing go through the common ad navigation; all others
                // open the full live list at that channel's id.
                if (live.isSupportRoute()) {
                    NavigationUtil.toCommonAd(getActivity(), live);
                } else {
                    VideoLiveAllListActivity.actionStart(getActivity(), live.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Position 0 is the header row and is skipped. A click whose list id differs from
        // getRecyclerId's value came from a list nested in the header, so it is ignored here.
        if (position == 0 || recyclerView.getId() != R.id.fm_rv_back) {
            return;
        }
        NavigationUtil.toVideoLiveDetail(getActivity(), mAdapter.getItem(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_back;
    }
}
