/*
 * Renders the broadcast program list in a RecyclerView, with a header that holds an ad banner. The
 * overrides here are RecyclerArrayAdapter's create and bind hooks for items and header. Each item
 * row binds one GbForumInfo into an FMHotInteractViewHolder. The header binds the List<AdInfo>
 * from getHeader into an AdBanner and starts its auto scroll.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.GbForumInfo;

import java.util.List;

public class GbFmAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbForumInfo, List<AdInfo>, Void> {
    private Context mContext;
    /**
     * Bit mask for the live flag in getIsLive; only the lowest bit is tested.
     */
    private final int LIVE = 1;


    public GbFmAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the XML root are not applied to the row.
        View feedItem = View.inflate(mContext, R.layout.fm_hotinteract_view, null);
        return new FMHotInteractViewHolder(feedItem);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = View.inflate(mContext, R.layout.gbfm_header_view, null);
        return new FMHeadViewHolder(headerView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of any other holder type are left untouched.
        if (holder != null && holder instanceof FMHotInteractViewHolder) {
            FMHotInteractViewHolder viewHolder = (FMHotInteractViewHolder) holder;
            GbForumInfo item = getItem(position);
            viewHolder.mAnchor.setVisibility(View.GONE);
            viewHolder.mThumbnail.setImageURI(item.getProgramLogo());//节目图片
            viewHolder.mTitle.setText(item.getName());//节目名称
            viewHolder.mDesc.setText(item.getDescription());//节目简介
            // A user name that StringUtils reports as empty is replaced by an empty string before
            // it is formatted into the anchor text.
            String anchor = StringUtils.isEmpty(item.getUserName()) ? "" : item.getUserName();//获取主持人名称

            viewHolder.mAnchor.setText(mContext.getString(R.string.fm_anchor, anchor)); //设置主持人名字
            // Example: isLive 3 gives 3 & 1 = 1, so the row shows as living; isLive 2 gives 0, so
            // it shows as on demand.
            boolean isLiving = (item.getIsLive() & LIVE) == LIVE; //广播是否正在播放
            viewHolder.mLiveOrDemand.setText(isLiving ? R.string.fm_living : R.string.fm_vod);//正在播放，重播
            // A red fill marks a live program and a blue fill an on-demand one.
            int color = isLiving ? R.color.color_ff9c9c_red : R.color.color_ababff_bule;
            viewHolder.mLiveOrDemand.setDefaultFillColor(color);//设置正在播放时，颜色,默认蓝色，重播颜色
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, then the banner is refilled from the current header list.
        super.onBindHeaderViewHolder(holder, position);
        if (holder != null && holder instanceof FMHeadViewHolder) {
            List<AdInfo> adInfos = getHeader();
            FMHeadViewHolder viewHolder = (FMHeadViewHolder) holder;
            viewHolder.mAdContainer.setData(adInfos);
            viewHolder.mAdContainer.setShowRightTitle(true);
            // Auto scroll is started again on each header bind.
            viewHolder.mAdContainer.startAutoScroll();
        }
    }

    /**
     * Views of one program row, bound by ButterKnife from the ids in fm_hotinteract_view.
     */
    public static class FMHotInteractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        SimpleDraweeView mThumbnail; //广播图片
        @BindView(R.id.title)
        TextView mTitle;//广播名称
        @BindView(R.id.desc)
        TextView mDesc;//广播简介
        @BindView(R.id.anchor)
        TextView mAnchor;//主持人名字
        @BindView(R.id.live_or_demand)
        AwesomeTextView mLiveOrDemand;//重播TextView


        public FMHotInteractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the AdBanner that shows the header carousel.
     */
    public static class FMHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_container)
        public AdBanner mAdContainer;

        public FMHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
