/*
 * Lists flagged cart items in a RecyclerView, one row per CartChild showing its thumbnail, name,
 * quantity and a cover image for the item's state. setData replaces the list and redraws every
 * row, and each holder reads the adapter's current list by position when it is bound.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;

import java.util.List;

public class AbnormalAdapter extends RecyclerView.Adapter<AbnormalAdapter.AbnormalViewHolder> {


    /**
     * Null until setData runs, and getItemCount then reports 0, so the adapter can be attached
     * before any data arrives.
     */
    private List<CartChild> data;

    public void setData(List<CartChild> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public AbnormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        return new AbnormalViewHolder(inflater.inflate(R.layout.layout_abnormal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AbnormalAdapter.AbnormalViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class AbnormalViewHolder extends AbstractItemViewHolder {
        SimpleDraweeView logo, cover;
        TextView title, num;

        public AbnormalViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bindViewHolder(int position) {
            CartChild child = data.get(position);
            logo.setImageURI(child.getThumbnail());
            title.setText(child.getGoodsName());
            // A count of 3 shows as x3.
            num.setText("x" + child.getNum());
            // Checks run in priority order, so a child that is both sold out and off shelf gets
            // the sold-out cover; only a child with none of the three flags has its cover hidden.
            if (child.isSoldOut()) cover.setImageResource(R.drawable.ic_sold_out);
            else if (child.isOffShelf()) cover.setImageResource(R.drawable.ic_off_shelf);
            else if (child.isOutOfDate())
                cover.setImageResource(R.drawable.ic_out_of_date);
            else cover.setVisibility(View.GONE);
        }
    }
}
