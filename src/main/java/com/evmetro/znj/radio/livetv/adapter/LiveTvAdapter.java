/*
 * Binds LiveTvInfo entries to fm_live_item rows. Each row shows the logo (loaded by URI), the
 * name, and a status badge. The badge is chosen from the isLive flag and from the start and end
 * times compared with the current time in seconds. Row views are bound by ButterKnife in
 * MyLiveFmHolder.
 */
package com.evmetro.znj.radio.livetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.radio.livetv.bean.LiveTvInfo;
import com.evmetro.znj.util.Util;

import java.math.BigDecimal;

public class LiveTvAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, LiveTvInfo, Void, Void> {

    private Context mContext;

    public LiveTvAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.fm_live_item, null);
        return new MyLiveFmHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only MyLiveFmHolder rows are bound; any other holder type is left untouched.
        if (holder != null && holder instanceof MyLiveFmHolder) {
            LiveTvInfo liveTvInfo = getItem(position);
            MyLiveFmHolder liveFmHolder = (MyLiveFmHolder) holder;
            liveFmHolder.mItemFmImage.setImageURI(liveTvInfo.getLogo());
            liveFmHolder.mTvDesc.setText(liveTvInfo.getName());

            // isLive 0 always gets the gray review badge, whatever the times. Any other value goes
            // on to the time checks.
            if (liveTvInfo.getIsLive() == 0) {
                liveFmHolder.mTvVideoLive.setText(R.string.broadcast_video_live_list_review);
                liveFmHolder.mTvVideoLive.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999_gray));
            } else {
                // The current time is divided by 1000, so it is compared with startTime and
                // endTime in seconds.
                if (ButeUtil.checkIsLiving(System.currentTimeMillis() / 1000, liveTvInfo.getStartTime(), liveTvInfo.getEndTime())) {
                    liveFmHolder.mTvVideoLive.setText(R.string.video_live_list_living);//直播中
                    liveFmHolder.mTvVideoLive.setBackgroundResource(R.drawable.corner_live_red);
                } else {
                    // Example: now 500 and start 1000 gives the gray wait-to-start badge. Now
                    // 3000, past start and not living, gives the gray ended badge.
                    if (System.currentTimeMillis() / 1000 < liveTvInfo.getStartTime()) {
                        liveFmHolder.mTvVideoLive.setText(R.string.video_live_list_wait_start);//待播
                        liveFmHolder.mTvVideoLive.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999_gray));
                    } else {
                        liveFmHolder.mTvVideoLive.setText(R.string.product_detail_end);//已结束
                        liveFmHolder.mTvVideoLive.setBackgroundColor(mContext.getResources().getColor(R.color.color_999999_gray));
                    }

                }
            }

        }
    }

    /**
     * Long.parseLong throws NumberFormatException on a null or non-numeric string. For values
     * above 9999 the number is divided by 10000 and rounded half-up to one decimal: "123456" gives
     * 12.3456, which becomes 12.3, and "15000" gives 1.5. Values up to 9999 are formatted as they
     * are.
     */
    private String parsePeopleNumberText(String peopleNumber) {
        Long number= Long.parseLong(peopleNumber);
        if (number > 9999) {
            double d = number.longValue() / 10000f;
            return Util.getString(R.string.broadcast_video_live_list_join_num , new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        } else {
            return Util.getString(R.string.people , number);
        }
    }

    public static class MyLiveFmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_play)
        ImageView mIvVideoPlay;
        @BindView(R.id.tv_video_live)
        TextView mTvVideoLive;
        @BindView(R.id.item_fm_image)
        SimpleDraweeView mItemFmImage;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;


        public MyLiveFmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
