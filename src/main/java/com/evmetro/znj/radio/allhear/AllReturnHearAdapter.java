/*
 * Binds replay rows: each shows a subject and a "(start~end)" time range. A row whose URL equals
 * AllReturnHearActivity.sReplayUri gets a visible, animated play icon and red text, but only while
 * mPlaying is true. Every other row is reset to a hidden icon and gray text. mPlaying is refreshed
 * from ZNJApplication's post id each time a holder is created.
 */
package com.evmetro.znj.radio.allhear;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;

public class AllReturnHearAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AllHearInfo, Void, Void> {

    public Context mContext;
    /**
     * Set only in onCreateItemViewHolder, so rows bound to recycled holders use the value from the
     * most recent creation.
     */
    private boolean mPlaying;

    public AllReturnHearAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout params come from the item layout's root alone.
        View view = View.inflate(mContext, R.layout.all_return_hear_item, null);
        // A post id of -1 means nothing is playing, which turns off highlighting for all rows
        // bound later.
        if (ZNJApplication.getInstance().getPostId() != -1) {
            mPlaying = true;
        } else {
            mPlaying = false;
        }
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            AllHearInfo info = getItem(position);
            // Both branches that don't match set the icon and color back, because recycled holders
            // keep the look of whatever row they showed last.
            if (!StringUtils.isEmpty(AllReturnHearActivity.sReplayUri) && mPlaying) {
                // Compares the row's URL by equals against the stored replay URI.
                if (info.getUrl().equals(AllReturnHearActivity.sReplayUri)) {
                    itemViewHolder.mIvOpern.setVisibility(View.VISIBLE);
                    showOpernBg(itemViewHolder.mIvOpern);
                    itemViewHolder.mTvAllDesc.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    itemViewHolder.mIvOpern.setVisibility(View.GONE);
                    itemViewHolder.mTvAllDesc.setTextColor(mContext.getResources().getColor(R.color.color_333333_gray));
                }
            } else {
                itemViewHolder.mIvOpern.setVisibility(View.GONE);
                itemViewHolder.mTvAllDesc.setTextColor(mContext.getResources().getColor(R.color.color_333333_gray));
            }
            itemViewHolder.mTvAllDesc.setText(info.getSubject());
            // For a start time of 10:00 and an end time of 11:00 the label reads "(10:00~11:00)".
            itemViewHolder.mTvStartTime.setText("(" + info.getStartTime() + "~" + info.getEndTime() + ")");
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_opern)
        ImageView mIvOpern;
        @BindView(R.id.tv_all_desc)
        TextView mTvAllDesc;
        @BindView(R.id.tv_startTime)
        TextView mTvStartTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void stopOpernBg(ImageView imageView) {
        // Sets the animation resource so the cast holds, then stops it; the icon keeps the
        // animation drawable, stopped.
        imageView.setImageResource(R.drawable.gb_play_animation);
        ((AnimationDrawable) imageView.getDrawable()).stop();
    }

    public void showOpernBg(ImageView imageView) {
        imageView.setImageResource(R.drawable.gb_play_animation);
        ((AnimationDrawable) imageView.getDrawable()).start();
    }
}
