/*
 * Shows a list of plain strings in a RecyclerView, one row per string. Rows use the same item
 * layout and text view id as the return-reason dialog. Rows are inflated in onCreateItemViewHolder
 * and filled by each holder looking up its own position.
 */
package com.evmetro.znj.mine.returngoods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;

public class StringListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, String, Void, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_returngoods_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindViewHolder(position);
    }

    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.dialog_item_tv)
        TextView itemName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills itemName from the inflated row, so the layout must contain
            // dialog_item_tv.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The holder reads through the outer adapter, so the text reflects whatever list the
            // adapter holds at bind time.
            String mItem = StringListAdapter.this.getItem(position);
            itemName.setText(mItem);
        }
    }
}
