/*
 * Renders program entries with a thumbnail, a name, a description and a live or on-demand badge,
 * beneath a single header built from a GbFMTV model. The header shows an ad banner, a horizontal
 * row of picked TV content and a horizontal row of live TV entries, and each part is hidden when
 * its list is empty. The "more" text and both nested rows report through one optional
 * FMHeadChildItemClickListener. The header's item-list container is shown only while the adapter
 * holds items.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

import java.util.List;

public class FMTVAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, VideoLiveInfoItem.BcProgramLiveListBean, GbFMTV, Void> implements ItemClickSupport.OnItemClickListener {

    private Context mContext;
    /**
     * Mask for the lowest bit of an item's live flag; any other bits are ignored.
     */
    private final int LIVE = 1;
    /**
     * Target for all header clicks; while it is null, clicks are swallowed.
     */
    private FMHeadChildItemClickListener mHeadChildItemClickListener;


    public FMTVAdapter(Context context) {
        this.mContext = context;
    }

    public FMHeadChildItemClickListener getHeadChildItemClickListener() {
        return mHeadChildItemClickListener;
    }

    public void setHeadChildItemClickListener(FMHeadChildItemClickListener headChildItemClickListener) {
        mHeadChildItemClickListener = headChildItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        FMHotInteractViewHolder holder = new FMHotInteractViewHolder(view);
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header uses its own TV layout and, like the items, is inflated without a parent.
        View view = View.inflate(mContext, R.layout.fm_back_tv_view, null);
        return new FMHeadViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Null holders, holders of other types and an empty list all return early, before getItem
        // is called.
        if (viewholder == null) {
            return;
        }

        if (!(viewholder instanceof FMHotInteractViewHolder)) {
            return;
        }

        if (ListUtils.isEmpty(getAll())) {
            return;
        }


        FMHotInteractViewHolder holder = (FMHotInteractViewHolder) viewholder;
        VideoLiveInfoItem.BcProgramLiveListBean item = getItem(position);
        // The anchor line is always hidden for these entries.
        holder.mAnchor.setVisibility(View.GONE);
        holder.mThumbnail.setImageURI(item.getLogo());
        holder.mTitle.setText(item.getName());
        holder.mDesc.setText(item.getDescription());
        // Example: an isLive of 5 gives 5 & 1 = 1, so the badge reads live; an isLive of 4 gives
        // 0, so it reads on demand.
        boolean living = ((item.getIsLive() & LIVE) == LIVE);
        holder.mLiveOrDemand.setText(living ? R.string.fm_living : R.string.fm_vod);
        // The colour comes from the same flag as the label, keeping the two in step.
        int fillColor = living ? R.color.app_label_2 : R.color.color_ababff_bule;
        holder.mLiveOrDemand.setDefaultFillColor(fillColor);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        super.onBindHeaderViewHolder(viewholder, position);
        if (viewholder == null) {
            return;
        }

        if (!(viewholder instanceof FMHeadViewHolder)) {
            return;
        }

        // The model's getters are called without a null check, so a header must be set before this
        // binds.
        final GbFMTV header = getHeader();
        FMHeadViewHolder headViewHolder = (FMHeadViewHolder) viewholder;

        List<AdInfo> bannerAdInfos = header.getBannerAdInfos();
        // An empty banner list hides the banner; a non-empty one shows titles and restarts
        // auto-scroll each time the header is bound.
        if (ListUtils.isEmpty(bannerAdInfos)) {
            headViewHolder.mAdContainer.setVisibility(View.GONE);
        } else {
            headViewHolder.mAdContainer.setVisibility(View.VISIBLE);
            headViewHolder.mAdContainer.isShowTitle(true);
            headViewHolder.mAdContainer.setData(bannerAdInfos);
            headViewHolder.mAdContainer.startAutoScroll();
        }
        // Clicking "more" sends the text view with position 0, so a listener tells it apart by the
        // view it receives.
        headViewHolder.mTvMoreHotinteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHeadChildItemClickListener != null) {
                    mHeadChildItemClickListener.onItemClick(view, 0);
                }
            }
        });


        List<AdInfo> pickOutList = header.getPickOutList();
        if (ListUtils.isEmpty(pickOutList)) {
            headViewHolder.llCarefull.setVisibility(View.GONE);
        } else {
            headViewHolder.llCarefull.setVisibility(View.VISIBLE);
            // The row receives a fresh adapter and click hook on each bind, plus a fixed id that
            // the listener sees on the RecyclerView passed through onItemClicked.
            RecyclerView refreshableView = headViewHolder.mPullCarefullyContentRecyclerView.getRefreshableView();
            refreshableView.setId(R.id.rv_selected_content);
            refreshableView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SelectedTvContentAdapter adapter = new SelectedTvContentAdapter(mContext);
            refreshableView.setAdapter(adapter);
            ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
            adapter.addAll(pickOutList);
        }
        // Unlike the picked row, this list controls the whole live TV block: an empty list hides
        // the block entirely.
        List<GbVideoLiveItem.DataBean> liveTvInfo = header.getLiveTvInfo();
        if (ListUtils.isEmpty(liveTvInfo)) {
            headViewHolder.mConstraintLayout.setVisibility(View.GONE);
        } else {
            headViewHolder.mConstraintLayout.setVisibility(View.VISIBLE);
            RecyclerView refreshableView = headViewHolder.mPullLiveTvRecyclerView.getRefreshableView();
            // A distinct id from the picked-content row, so the listener can tell which row a
            // click came from.
            refreshableView.setId(R.id.rv_live_tv);
            refreshableView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            FmLiveTvAdapter adapter = new FmLiveTvAdapter(mContext);
            refreshableView.setAdapter(adapter);
            ItemClickSupport.addTo(refreshableView).setOnItemClickListener(this);
            adapter.addAll(liveTvInfo);
        }


        // The item-list section and its background are shown only when the adapter has items;
        // otherwise only the header parts remain.
        if (ListUtils.isEmpty(getAll())) {
            headViewHolder.rlLivingParent.setVisibility(View.GONE);
            headViewHolder.viewCarefullyBg.setVisibility(View.GONE);
        } else {
            headViewHolder.rlLivingParent.setVisibility(View.VISIBLE);
            headViewHolder.viewCarefullyBg.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Called for taps in both nested rows; it passes on the row's RecyclerView and the position,
     * and drops the item view.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View itemView) {
        if (mHeadChildItemClickListener != null) {
            mHeadChildItemClickListener.onItemClick(recyclerView, position);
        }
    }

    /**
     * Item holder; ButterKnife binds its fields from the item view, so every annotated id must
     * exist in that layout.
     */
    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        SimpleDraweeView mThumbnail;

        @BindView(R.id.tv_title)
        TextView mTitle;

        @BindView(R.id.tv_live_or_demand)
        AwesomeTextView mLiveOrDemand;

        @BindView(R.id.rl_item)
        RelativeLayout mRlItem;

        @BindView(R.id.tv_anchor)
        TextView mAnchor;

        @BindView(R.id.tv_desc)
        TextView mDesc;


        public FMHotInteractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder whose public fields ButterKnife binds from the TV header layout, which must
     * contain each annotated id.
     */
    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fm_header_banner)
        public AdBanner mAdContainer;
        @BindView(R.id.ll_carefull)
        public LinearLayout llCarefull;
        @BindView(R.id.view_carefully_bg)
        public View viewCarefullyBg;
        @BindView(R.id.rl_living_parent)
        public RelativeLayout rlLivingParent;
        @BindView(R.id.cl_live_tv_parent)
        public ConstraintLayout mConstraintLayout;
        @BindView(R.id.tv_more_back_hotinteract)
        public TextView mTvMoreHotinteract;
        @BindView(R.id.rv_carefully_content_refresh)
        public PullToRefreshRecyclerView mPullCarefullyContentRecyclerView;
        @BindView(R.id.rl_live_tv)
        public PullToRefreshRecyclerView mPullLiveTvRecyclerView;


        public FMHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Receives either the "more" text with position 0, or one of the two nested RecyclerViews with
     * the position tapped in that row.
     */
    public interface FMHeadChildItemClickListener {
        void onItemClick(View item, int position);
    }

}
