/*
 * Adapter over GbFMInfo items whose header and footer data types are Void. Each row inflates
 * item_broadcasting_station and fills in the logo, name and frequency from the item at that
 * position.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.main.model.GbFMInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 广播页的电台列表（横向）：台标、台名、频率
 */
public class NjPeopleBroadcastingStationAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbFMInfo, Void, Void> {

    private final Context mContext;

    public NjPeopleBroadcastingStationAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_broadcasting_station, parent, false);
        return new StationViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GbFMInfo info = getItem(position);
        StationViewHolder viewHolder = (StationViewHolder) holder;
        // The logo string is given to SimpleDraweeView as a URI, and Fresco loads the image from
        // it.
        viewHolder.ivLogo.setImageURI(info.getLogo());
        viewHolder.tvName.setText(info.getName());
        viewHolder.tvFrequency.setText(info.getFrequency());
    }

    /**
     * Finds the three views once per holder, so binding a recycled row needs no further
     * findViewById lookups.
     */
    static class StationViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivLogo;
        TextView tvName;
        TextView tvFrequency;

        StationViewHolder(View itemView) {
            super(itemView);
            ivLogo = (SimpleDraweeView) itemView.findViewById(R.id.iv_station_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_station_name);
            tvFrequency = (TextView) itemView.findViewById(R.id.tv_station_frequency);
        }
    }
}
