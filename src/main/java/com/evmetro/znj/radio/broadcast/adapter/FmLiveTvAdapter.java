/*
 * Shows live-TV entries as a strip of logo-and-title cards, and has no header or footer types.
 * FMTVAdapter fills it from the header's live-TV list and puts it in a horizontal list. Each bind
 * hides the leading margin view on the first card and shows it on every other card.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;

public class FmLiveTvAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbVideoLiveItem.DataBean, Void, Void> {

    private Context mContext;

    /**
     * Only keeps the context, which the item holder factory needs for inflation.
     */
    public FmLiveTvAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every card uses one layout. It is inflated without a parent, and viewType is ignored.
        View view = View.inflate(mContext, R.layout.fm_live_tv_item, null);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are skipped silently.
        if (holder instanceof MyViewHolder) {
            GbVideoLiveItem.DataBean item = getItem(position);
            MyViewHolder viewholder = ((MyViewHolder) holder);
            viewholder.mIvLiveTvIcon.setImageURI(item.getLogo());
            viewholder.mTvLiveTvTitle.setText(item.getName());

            // Positions 0, 1 and 2 get GONE, VISIBLE and VISIBLE, so spacing appears only before
            // the second and later cards. Both branches are needed because holders are reused at
            // other positions.
            if (position == 0) {
                viewholder.mFirstItemMargin.setVisibility(View.GONE);
            } else {
                viewholder.mFirstItemMargin.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An inner holder with fields bound by ButterKnife in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_space_live)
        View mViewSpace;
        @BindView(R.id.iv_live_tv_icon)
        SimpleDraweeView mIvLiveTvIcon;
        @BindView(R.id.tv_live_tv_title)
        TextView mTvLiveTvTitle;

        @BindView(R.id.first_item_margin)
        View mFirstItemMargin;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
