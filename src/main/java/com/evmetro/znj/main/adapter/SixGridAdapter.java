/*
 * Shows ad entries as a grid of tappable image tiles. setData replaces the list and redraws, each
 * holder reads its entry from the shared list by position, and a tap passes that entry to
 * NavigationUtil.toCommonAd.
 */
package com.evmetro.znj.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class SixGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setData is called, and getItemCount returns zero while it is null.
     */
    private List<AdInfo> adInfos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_six_grid_item, parent, false);
        return new SixGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SixGridViewHolder) holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return adInfos != null ? adInfos.size() : 0;
    }

    public void setData(List<AdInfo> data) {
        adInfos = data;
        notifyDataSetChanged();
    }

    class SixGridViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.six_grid_view)
        SimpleDraweeView image;

        SixGridViewHolder(View itemView) {
            super(itemView);
            // Binds the six_grid_view image from the inflated item; this must run before
            // bindViewHolder touches the image.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Skips binding when there is no list or the position is past the end. With 6 entries,
            // any position above 5 returns here, and the tile keeps its previous image and
            // listener.
            if (adInfos == null || position > adInfos.size() - 1) {
                return;
            }

            final AdInfo info = adInfos.get(position);
            image.setImageURI(info.getImgUrl());

            // A fresh listener for each bind captures the current entry, so a recycled tile opens
            // the ad it is now showing.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toCommonAd(itemView.getContext(), info);
                }
            });
        }
    }
}
