/*
 * Shows TypeItemBean names as text rows for the filter dropdowns and colours each row by its
 * selection flag and position. Items are read through RecyclerArrayAdapter's getItem, and the
 * header hooks add no behaviour of their own.
 */
package com.evmetro.znj.locallife.twolevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.util.Util;

public class TypeAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, TypeItemBean, Void, Void> {


    private Context mContext;

    public TypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {

        // Passing false inflates with the parent's layout params without attaching the view, which
        // RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_type_item, parent, false);
        return new ItemViewHolder(view);
    }


    @SuppressLint("ResourceType")
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        TypeItemBean typeItemBean = getItem(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.item_tv.setText(typeItemBean.getName());
            // A selected row uses color_e52f17_red. An unselected row at position 0 uses
            // color_999999_gray, and every other row uses color_333333_gray.
            if(typeItemBean.isSelect()){
                itemViewHolder.item_tv.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
            }else {
                itemViewHolder.item_tv.setTextColor(Util.resolveColor(position == 0 ? R.color.color_999999_gray : R.color.color_333333_gray));
            }
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Holds the single text view, which ButterKnife binds from the row layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        public TextView item_tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
