/*
 * Adapts a GbFMItem header and a list of GbForumInfo rows for a radio page's RecyclerView. The
 * header binds an ad banner, a horizontal radio-station list and a horizontal selected-content
 * list, hiding each block whose list is empty. It also hides the hot-interact block when there are
 * no rows. Each row shows a forum entry's logo, title, description and a live or on-demand label.
 * Taps in the nested lists come to this adapter's onItemClicked and the "more" button has its own
 * listener. Both pass the tapped view and a position on to the FMHeadChildItemClickListener, if
 * one is set, so the host tells sources apart by view id.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.main.ui.adapter.SelectedContentAdapter;

import java.util.List;

public class FMAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbForumInfo, GbFMItem, Void> implements ItemClickSupport.OnItemClickListener {
    private Context mContext;
    /**
     * Bit flag tested against getIsLive(); only the lowest bit decides live or on demand.
     */
    private final int LIVE = 1;

    /**
     * Receives header taps: for a nested list, view is that RecyclerView and position is the index
     * within it; for the "more" button, view is the button and position is 0.
     */
    public interface FMHeadChildItemClickListener {
        void onItemClick(View view, int position);
    }

    private FMHeadChildItemClickListener mHeadChildItemClickListener;

    public FMHeadChildItemClickListener getHeadChildItemClickListener() {
        return mHeadChildItemClickListener;
    }

    public void setHeadChildItemClickListener(FMHeadChildItemClickListener headChildItemClickListener) {
        mHeadChildItemClickListener = headChildItemClickListener;
    }

    public FMAdapter(Context host) {
        mContext = host;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        return new FMHotInteractViewHolder(convertView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(mContext, R.layout.fm_head_view, null);
        return new FMHeadViewHolder(convertView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Skips holders of any other type, and an empty data list, before reading items.
        if (viewHolder == null || !(viewHolder instanceof FMHotInteractViewHolder)) return;
        if (ListUtils.isEmpty(getAll())) return;
        FMHotInteractViewHolder hotInteractViewHolder = (FMHotInteractViewHolder) viewHolder;
        GbForumInfo item = getItem(position);
        // The anchor line is hidden for every row, although its text is still filled below.
        hotInteractViewHolder.mAnchor.setVisibility(View.GONE);

        hotInteractViewHolder.mThumbnail.setImageURI(item.getProgramLogo());
        hotInteractViewHolder.mTitle.setText(item.getName());
        hotInteractViewHolder.mDesc.setText(item.getDescription());

        // Falls back to an empty string so the formatted anchor text never receives a null or
        // empty name.
        String angerName = !StringUtils.isEmpty(item.getUserName()) ? item.getUserName() : "";
        hotInteractViewHolder.mAnchor.setText(mContext.getString(R.string.fm_anchor, angerName));
        // Masks the flag, e.g. getIsLive() of 3 gives 3 & 1 = 1 (live) and 2 gives 0 (on demand).
        boolean isLive = (item.getIsLive() & LIVE) == LIVE;
        hotInteractViewHolder.mLiveOrDemand.setText(isLive ? R.string.fm_living : R.string.fm_vod);
        hotInteractViewHolder.mLiveOrDemand.setDefaultFillColor(isLive ? R.color.app_label_2 : R.color.color_ababff_bule);
        hotInteractViewHolder.mLiveOrDemand.setDefaultColor(isLive ? R.color.app_label_2 : R.color.color_ababff_bule);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Runs the base header binding before this holder is filled in.
        super.onBindHeaderViewHolder(viewHolder, position);
        if (viewHolder == null || !(viewHolder instanceof FMHeadViewHolder)) return;
        GbFMItem headerInfo = getHeader();
        FMHeadViewHolder headViewHolder = (FMHeadViewHolder) viewHolder;
        // 设置ad
        List<AdInfo> banner = headerInfo.getBannerAdInfos();
        if (ListUtils.isEmpty(banner)) {
            headViewHolder.mAdContainer.setVisibility(View.GONE);
        } else {
            headViewHolder.mAdContainer.setVisibility(View.VISIBLE);
            headViewHolder.mAdContainer.isShowTitle(true);
            headViewHolder.mAdContainer.setData(banner);
            headViewHolder.mAdContainer.startAutoScroll();
        }

        headViewHolder.mTvMoreHotinteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeadChildItemClickListener != null) {
                    // Reports position 0 with the button as the view, so the host tells it apart
                    // by the button's id.
                    mHeadChildItemClickListener.onItemClick(v, 0);
                }
            }
        });

        // 设置电台
        List<GbFMInfo> radio = headerInfo.getRadioList();
        if (ListUtils.isEmpty(radio)) {
            headViewHolder.mLLNationalRadioParent.setVisibility(View.GONE);
        } else {
            headViewHolder.mLLNationalRadioParent.setVisibility(View.VISIBLE);
            // Each header bind builds a new layout manager and adapter for this nested list and
            // attaches click support to it again.
            RecyclerView recyclerView = headViewHolder.mPullRecyclerView.getRefreshableView();
            // The id marks taps from this list when they reach the head-child listener.
            recyclerView.setId(R.id.rv_nj_people_broadcasting_station);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            NjPeopleBroadcastingStationAdapter njPeopleBroadcastingStationAdapter = new NjPeopleBroadcastingStationAdapter(mContext);
            recyclerView.setAdapter(njPeopleBroadcastingStationAdapter);
            // Taps in this list go to this adapter's onItemClicked, which passes them on to the
            // head-child listener.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
            njPeopleBroadcastingStationAdapter.addAll(radio);
        }

        // 精选内容
        List<AdInfo> carefullList = headerInfo.getPickOutList();
        if (ListUtils.isEmpty(carefullList)) {
            headViewHolder.llCarefull.setVisibility(View.GONE);
        } else {
            headViewHolder.llCarefull.setVisibility(View.VISIBLE);
            RecyclerView recyclerView2 = headViewHolder.mPullCarefullyContentRecyclerView.getRefreshableView();
            // Given its own id so the listener can tell selected-content taps from station taps.
            recyclerView2.setId(R.id.rv_selected_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView2.setLayoutManager(layoutManager);
            SelectedContentAdapter mRecommendAdapter = new SelectedContentAdapter(mContext);
            recyclerView2.setAdapter(mRecommendAdapter);
            ItemClickSupport.addTo(recyclerView2).setOnItemClickListener(this);
            mRecommendAdapter.addAll(carefullList);
        }
        // The hot-interact title block depends on the row list, not on the header, so it is hidden
        // when no rows are loaded.
        if (ListUtils.isEmpty(getAll())) {
            headViewHolder.mRlHotInteractParents.setVisibility(View.GONE);
        } else {
            headViewHolder.mRlHotInteractParents.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the header's bound views; ButterKnife fills the annotated fields in the constructor,
     * so they are usable right after construction.
     */
    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {

        public FMHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.fm_ad_banner_ll)
        public AdBanner mAdContainer;

        @BindView(R.id.ll_national_radio_parent)
        public LinearLayout mLLNationalRadioParent;
        @BindView(R.id.pull_rv)
        public PullToRefreshRecyclerView mPullRecyclerView;

        @BindView(R.id.ll_carefull)
        public LinearLayout llCarefull;
        @BindView(R.id.pull_rv_selected_content)
        public PullToRefreshRecyclerView mPullCarefullyContentRecyclerView;

        @BindView(R.id.selected_view)
        public View viewCarefullyBg;

        @BindView(R.id.rl_hotinteract_parents)
        public RelativeLayout mRlHotInteractParents;
        @BindView(R.id.tv_more_back_hotinteract)
        public TextView mTvMoreHotinteract;
    }


    /**
     * Holds one hot-interact row's views, bound by ButterKnife when the holder is built.
     */
    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        SimpleDraweeView mThumbnail;
        @BindView(R.id.tv_live_or_demand)
        AwesomeTextView mLiveOrDemand;
        @BindView(R.id.textView1)
        TextView mAnchor;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_desc)
        TextView mDesc;

        public FMHotInteractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (mHeadChildItemClickListener != null) {
            mHeadChildItemClickListener.onItemClick(recyclerView, position);
        }
    }
}
