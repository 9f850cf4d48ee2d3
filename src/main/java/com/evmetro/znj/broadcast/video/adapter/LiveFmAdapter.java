/*
 * Adapts a list of program live entries to RecyclerView rows. Each row shows the entry's logo,
 * name, title and start date, and a status badge derived from isLive and the current time in
 * seconds.
 */
package com.evmetro.znj.broadcast.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

/**
 * 电台 live 列表adapter
 */

public class LiveFmAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder,
        VideoLiveInfoItem.BcProgramLiveListBean, Void, Void> {

    private Context mContext;

    public LiveFmAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row's root layout params come from the XML alone.
        View view = View.inflate(mContext, R.layout.fm_live_item, null);
        return new MyLiveFmHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a MyLiveFmHolder is left untouched.
        if (holder == null || !(holder instanceof MyLiveFmHolder)) {
            return;
        }
        VideoLiveInfoItem.BcProgramLiveListBean t = getItem(position);
        final MyLiveFmHolder fmHolder = (MyLiveFmHolder) holder;
        fmHolder.mItemFmImage.setImageURI(t.getLogo());
        fmHolder.mTvDesc.setText(t.getTitle());
        fmHolder.mTvTitle.setText(t.getName());
        // The raw start time is formatted as month-day.
        fmHolder.mTvTime.setText(TimeUtils.converToDateStr(t.getStartTime(), "MM-dd"));
        // The status checks run in order: isLive 0 always shows review, whatever the times;
        // otherwise checkIsLiving with the current seconds decides live. Failing that, a start
        // time later than now shows waiting, and anything else shows ended. For example, isLive 1,
        // start 1000 and now 500 reach waiting whenever checkIsLiving returns false.
        if (t.getIsLive() == 0) {//回看
            fmHolder.mTvVideoLive.setText(R.string.broadcast_video_live_list_review);
            fmHolder.mTvVideoLive.setBackgroundResource(R.drawable.video_not_start);
        } else if (ButeUtil.checkIsLiving(System.currentTimeMillis() / 1000, t.getStartTime(), t.getEndTime())) {//直播
            fmHolder.mTvVideoLive.setText(R.string.video_live_list_living);
            fmHolder.mTvVideoLive.setBackgroundResource(R.drawable.video_start);
        } else if (System.currentTimeMillis() / 1000 < t.getStartTime()) {//未开播
            fmHolder.mTvVideoLive.setText(R.string.video_live_list_wait_start);
            fmHolder.mTvVideoLive.setBackgroundResource(R.drawable.video_not_start);
        } else {//已结播
            fmHolder.mTvVideoLive.setText(R.string.product_detail_end);
            fmHolder.mTvVideoLive.setBackgroundResource(R.drawable.video_not_start);
        }
    }

    /**
     * Binds the row's five views once in its constructor, so onBindItemViewHolder only fills them.
     */
    public static class MyLiveFmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_fm_image)
        SimpleDraweeView mItemFmImage;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_video_live)
        TextView mTvVideoLive;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public MyLiveFmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
