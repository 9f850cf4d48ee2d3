/*
 * Recycler adapter with one ShopHomeHeader header and a list of ProductInfo items. Items use
 * layout_hot_recommend, and the header uses layout_header_shophome, whose root view renders the
 * header data. The create and bind hooks below are called from the base RecyclerArrayAdapter.
 */
package com.evmetro.znj.locallife.shop;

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
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

public class ShopHomeAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, ShopHomeHeader, Void> {
    private Context mContext;

    public ShopHomeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_recommend, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        if (itemViewHolder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) itemViewHolder;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        // The layout's root must be a ShopHomeHeaderLayout, because HeaderViewHolder casts
        // itemView to that class.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_shophome, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder header, int position) {
        // Base handling runs first; then the header object from getHeader is handed to the
        // layout's showContent.
        super.onBindHeaderViewHolder(header, position);
        if(header instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder=(HeaderViewHolder)header;
            headerViewHolder.mHeaderLayout.showContent(getHeader());
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound by ButterKnife in the constructor from the inflated item view.
         */
        @BindView(R.id.original_price)
        TextView original_price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ShopHomeHeaderLayout mHeaderLayout;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Cast once here so that binding can call showContent without repeated lookups or
            // casts.
            mHeaderLayout=(ShopHomeHeaderLayout) itemView;
        }
    }
}
