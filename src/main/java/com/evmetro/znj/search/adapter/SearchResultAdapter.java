/*
 * Supplies product rows to a RecyclerView in either a list layout or a grid layout, chosen by a
 * flag that setList sets. getItemViewType gives every position the same type from that flag.
 * onCreateItemViewHolder inflates the matching layout and holder. onBindItemViewHolder fills grid
 * holders with constant name, price, image, counter and tag values plus the position number. The
 * item count is fixed at 15, whatever data the base adapter holds.
 */
package com.evmetro.znj.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, Void, Void> {

    private Context mContext;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public static final int TYPE_LIST = 0;
    public static final int TYPE_GRID = 1;


    /**
     * Read on every getItemViewType call. Changing it affects only rows whose view type is
     * requested again, so rows already on screen keep their layout until the adapter is refreshed.
     */
    private boolean isList = true;

    @Override
    public int getItemViewType(int position) {
        return isList ? TYPE_LIST : TYPE_GRID;
    }

    public void setList(boolean isList) {
        this.isList = isList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_LIST gets layout_hot_recommend and ItemViewHolder. Any other view type falls
        // through to the grid layout.
        if (viewType == TYPE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_recommend, parent, false);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_selling, parent, false);
        ButterKnife.bind(this, view);
        return new GridItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // List holders are cast but get no data. Only the grid branch writes values into its
        // views.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
        } else if (holder instanceof GridItemViewHolder) {
            List<String> list = new ArrayList<>();
            list.add("Lv3");
            list.add("吃货达人");
            GridItemViewHolder vh = (GridItemViewHolder) holder;
            // The position is appended to the name, so the row at position 4 reads "全部商品4".
            vh.productName.setText("全部商品" + position);
            vh.originalPrice.setText("125");
            vh.mImage.setImageURI(Uri
                    .parse("http://img.shoptest.example/images/ads/1491011805925397942.jpg"));
            vh.babushkaText.setText(String.valueOf(123));
            vh.tagGroup.setTags(list);
            // The sold-out text comes from the product_detail_sold_out format string with 200 as
            // its argument.
            vh.mSoldOut.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, 200));
        }
    }

    @Override
    public int getItemCount() {
        // Overrides the base count, so the RecyclerView asks for 15 rows even when no items have
        // been added.
        return 15;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView original_price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound before the next line uses original_price.
            ButterKnife.bind(this, itemView);
            // 中划线
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    class GridItemViewHolder extends RecyclerView.ViewHolder {

        BabushkaText babushkaText;

        SimpleDraweeView mImage;

        TextView productName;

        TextView originalPrice;

        TextView mSoldOut;

        TagGroup tagGroup;

        /**
         * Binds the grid fields and then strikes through the original price, the same way as the
         * list holder.
         */
        public GridItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 中划线
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
