/*
 * Feeds a RecyclerView from a list of ad entries, inflating one image item per entry and loading
 * that entry's image URL into it. Each item's row and column span is set by its position, so the
 * first four entries form a fixed tile arrangement in a SpannableGridLayoutManager. setData
 * replaces the list and redraws everything, and each holder reads the shared list by position when
 * it is bound.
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

import java.util.List;

import org.lucasr.twowayview.widget.SpannableGridLayoutManager;

public class EatDrinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setData is called, and getItemCount reports zero until then, so no holder
     * is bound before data arrives.
     */
    private List<AdInfo> adInfos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new EatDrinkItemViewHolder(layoutInflater.inflate(R.layout.layout_eat_drink_item, parent, false));
    }

    public void setData(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
        notifyDataSetChanged();
    }

    /**
     * Spans come from a fixed table keyed by position: 0 gets 13 rows by 10 columns, 1 gets 6 by
     * 14, 2 and 3 get 7 by 7, and any later position gets 0 by 0. The cast below needs the
     * RecyclerView to use SpannableGridLayoutManager.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EatDrinkItemViewHolder) holder).bindViewHolder(position);
        View view = holder.itemView;
        SpannableGridLayoutManager.LayoutParams params = (SpannableGridLayoutManager.LayoutParams) view.getLayoutParams();
        int rowSpan, colSpan;
        switch (position) {
            case 0:
                rowSpan = 13;
                colSpan = 10;
                break;
            case 1:
                rowSpan = 6;
                colSpan = 14;
                break;
            case 2:
            case 3:
                rowSpan = 7;
                colSpan = 7;
                break;
            default:
                rowSpan = 0;
                colSpan = 0;
                break;
        }
        // The params are written back only when a span actually differs, because setLayoutParams
        // requests a new layout pass; a recycled view that already has the right spans is left
        // alone.
        if (params.rowSpan != rowSpan || params.colSpan != colSpan) {
            params.rowSpan = rowSpan;
            params.colSpan = colSpan;
            view.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return adInfos != null ? adInfos.size() : 0;
    }

    class EatDrinkItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView imageView;

        EatDrinkItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated image field from the inflated item, which bindViewHolder needs
            // before it loads the URL.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            final AdInfo info = adInfos.get(position);
            imageView.setImageURI(info.getImgUrl());
        }
    }

}
