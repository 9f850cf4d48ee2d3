/*
 * Lists ad entries as items that each show an image and a title. setData replaces the list and
 * redraws, and each holder looks up its entry in the shared list by position at bind time. Tapping
 * an image hands the whole ad entry to NavigationUtil.toCommonAd, which picks where to go.
 */
package com.evmetro.znj.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class HotSellerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setData is called, and getItemCount reports zero while it is null.
     */
    private List<AdInfo> adInfos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new HotSellerItemViewHolder(layoutInflater.inflate(R.layout.layout_hot_seller_item, parent, false));
    }

    public void setData(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotSellerItemViewHolder hotSellerItemViewHolder = (HotSellerItemViewHolder) holder;
        hotSellerItemViewHolder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return adInfos != null ? adInfos.size() : 0;
    }

    class HotSellerItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.title)
        TextView title;

        HotSellerItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Returns early when the list is null or the position is past the end. For example,
            // position 3 with a 3-item list exceeds the last index, 2. The holder then keeps
            // whatever it showed last.
            if (adInfos == null || position > adInfos.size() - 1) {
                return;
            }
            final AdInfo info = adInfos.get(position);
            image.setImageURI(info.getImgUrl());

            // The listener is rebuilt on each bind so that it captures this position's entry
            // rather than one left over from an earlier bind of the reused view.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toCommonAd(itemView.getContext(), info);
                }
            });
            title.setText(info.getName());
        }

    }

}
