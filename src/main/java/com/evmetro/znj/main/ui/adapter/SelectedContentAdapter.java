/*
 * Shows featured ad entries as a row of cards, each card holding the ad's image and title. The
 * items come from the RecyclerArrayAdapter base through getItem. Each card view is inflated from
 * fm_pickout and bound with ButterKnife in MyViewHolder. The first card gets a wider left margin
 * than the rest.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;

/**
 * 精选展厅下内容
 */
public class SelectedContentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AdInfo,Void,Void> {

    private Context mContext;

    public SelectedContentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the card root gets no layout params from the RecyclerView at
        // this point.
        View view = View.inflate(mContext, R.layout.fm_pickout,null);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only MyViewHolder instances are bound here. Any other holder type passed to this method
        // is left untouched.
        if (holder instanceof MyViewHolder) {
            AdInfo adInfo = getItem(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.mItemFmImage.setImageURI(adInfo.getImgUrl());
            myViewHolder.mTvHotLiveTitle.setText(adInfo.getAdTitle());
            if (position == 0) {
                // The cast needs mLLFmPickOut to sit inside a FrameLayout in fm_pickout. The first
                // card gets a 15dp left margin and the others get 10dp, converted to pixels for
                // this context.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myViewHolder.mLLFmPickOut.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPixel(mContext, 15), 0, 0, 0);
                myViewHolder.mLLFmPickOut.setLayoutParams(layoutParams);
            } else {
                // This branch resets the margin, because a holder that once showed position 0 can
                // be recycled for a later position and would otherwise keep the 15dp margin.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myViewHolder.mLLFmPickOut.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dpToPixel(mContext, 10), 0, 0, 0);
                myViewHolder.mLLFmPickOut.setLayoutParams(layoutParams);
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_fm_image)
        SimpleDraweeView mItemFmImage;
        @BindView(R.id.tv_hot_live_title)
        TextView mTvHotLiveTitle;
        @BindView(R.id.ll_fm_pickOut)
        LinearLayout mLLFmPickOut;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this card view, so they are set before the first
            // bind.
            ButterKnife.bind(this,view);
        }
    }


}
