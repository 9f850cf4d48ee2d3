/*
 * Shows a horizontal list of products, each with a thumbnail, name, price, an optional
 * struck-through original price and a sold-out badge. setData swaps the list and redraws, and each
 * holder reads the shared list by position when it is bound. Tapping a thumbnail opens the product
 * detail screen and passes the goods id in a Bundle.
 */
package com.evmetro.znj.main.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;

public class HorizontalRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setData is called, and getItemCount returns zero while it is null.
     */
    private List<ProductInfo> mProductInfos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.layout_horizontal_recommend_item, parent, false);
        return new HorizontalRecommendViewHolder(rootView);
    }

    public void setData(List<ProductInfo> data) {
        mProductInfos = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalRecommendViewHolder productViewHolder = (HorizontalRecommendViewHolder) holder;
        productViewHolder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return null != mProductInfos ? mProductInfos.size() : 0;
    }

    class HorizontalRecommendViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.original_price)
        TextView original_price;
        @BindView(R.id.iv_sold_out)
        ImageView mSoldOut;

        HorizontalRecommendViewHolder(View itemView) {
            super(itemView);
            // The strike-through flag is OR-ed into the existing paint flags once for each holder.
            // The view is reused across binds, so the flag stays on for every product that holder
            // later shows, and other paint flags are kept.
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void bindViewHolder(int position) {
            final ProductInfo info = mProductInfos.get(position);
            image.setImageURI(info.getThumbnail());
            // A new listener is set on each bind so that it captures this position's product; a
            // recycled view never opens the previous product's detail page.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the id under the key "intent_key_goods_id".
                    bundle.putInt("intent_key_goods_id", info.getGoodsId());
                    NavigationUtil.toProductDetail(itemView.getContext(), bundle);
                }
            });
            title.setText(info.getName());
            // Only a stock of exactly 0 shows the badge, and any other value hides it. Both
            // branches set the visibility, so a reused view cannot keep the badge from an earlier
            // item.
            mSoldOut.setVisibility(info.getStock() == 0 ? View.VISIBLE : View.GONE);
            price.setText(Tool.getString(info.getPrice()));
            // A flag value of 0 shows the original price and any other value hides it. Setting the
            // visibility in both branches keeps a recycled view from showing a stale price.
            if (info.getShowOriginalPrice() == 0) {
                original_price.setVisibility(View.VISIBLE);
                // The original price is converted with Tool.getString and formatted into the
                // hot_rec_original_price string resource.
                original_price.setText(StringUtils.getString(price.getContext(), R.string.hot_rec_original_price, Tool.getString(info.getOriginalPrice())));
            } else {
                original_price.setVisibility(View.GONE);
            }
        }

    }

}
