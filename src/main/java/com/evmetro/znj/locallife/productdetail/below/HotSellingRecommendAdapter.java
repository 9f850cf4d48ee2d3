/*
 * Binds ProductInfo items into the hot-selling grid cells: thumbnail, labels, name, price, an
 * out-of-stock overlay, original price and sales count. Each bind resets every piece of state a
 * recycled holder may still carry, including label visibility and adapter, so reuse shows no stale
 * data. The hosting fragment supplies the items and handles clicks.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class HotSellingRecommendAdapter extends
        RecyclerArrayAdapter<HotSellingRecommendAdapter.ViewHolder,
                ProductInfo, Void, Void> {

    /**
     * Kept to build a StringLabelAdapter for each bound item's labels.
     */
    private Context mContext;

    public HotSellingRecommendAdapter(Context context){
        mContext = context;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_selling,
                parent, false);
        return new HotSellingRecommendAdapter.ViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(HotSellingRecommendAdapter.ViewHolder holder,
                                        int position) {
        // The position must be within the adapter's items; getItem's result is dereferenced
        // without a null check.
        ProductInfo data = getItem(position);
        holder.mThumbnail.setImageURI(data.getThumbnail());
        //标签和等级
        setLabelAndUserLevel(holder, data);
        holder.mProductName.setText(data.getName());
        holder.mMarketPrice.setAmount(data.getPrice());
        //无库存时显示遮层
        holder.mOverlay.setVisibility(data.getStock() <= 0 ? View.VISIBLE : View.GONE);

        boolean showOriginalPrice =
                (data.getShowOriginalPrice() & 1) == 1;
        //原价控件始终隐藏
        showOriginalPrice = false;
        holder.mOriginalPrice.setVisibility(showOriginalPrice ? View.VISIBLE : View.GONE);
        // The text is filled even while the view is hidden; amount_str is a format string that
        // receives the price as formatted by Tool.getString.
        holder.mOriginalPrice.setText(Util.getString(R.string.amount_str,
                Tool.getString(data.getOriginalPrice())));
        // The sales count shows when the flag's lowest bit is 0: a flag of 0 or 2 shows it, 1 or 3
        // hides it.
        boolean showSellNum = (data.getShowSellnum() & 1) != 1;
        holder.mSoldOut.setVisibility(showSellNum ? View.VISIBLE : View.GONE);
        holder.mSoldOut.setTxt(data.getSalenum());
    }

    private void setLabelAndUserLevel(ViewHolder holder, ProductInfo data) {
        List<Label> labelList = data.getLabelList();

        // The same pixel size is used as width and height of a transparent line drawable, so it
        // acts purely as a gap between labels.
        int space = Util.getDimensionPixelSize(R.dimen.dp_10);
        holder.mLabelLayout.setDividerDrawable(
                DrawableUtils.makeLine(space, space, Util.resolveColor(R.color.transparent)));  //每个标签设置间隔
        // Hiding the layout for a null or empty list keeps a recycled holder from showing the
        // previous item's labels.
        if (ListUtils.isEmpty(labelList)) {
            holder.mLabelLayout.setVisibility(View.GONE);
        } else {
            holder.mLabelLayout.setVisibility(View.VISIBLE);
            // A new label adapter is created on each bind, so no label state is carried between
            // items.
            holder.mLabelLayout.setAdapter(new StringLabelAdapter(mContext, labelList));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_hot_selling_thumbnail)
        SimpleDraweeView mThumbnail;

        @BindView(R.id.item_hot_selling_product_name)
        TextView mProductName;
        @BindView(R.id.item_hot_selling_product_market_price)
        MoneyTextView mMarketPrice;
        @BindView(R.id.item_hot_selling_product_label)
        LabelLayout mLabelLayout;
        @BindView(R.id.item_hot_selling_product_original_price)
        TextView mOriginalPrice;
        @BindView(R.id.item_hot_selling_product_sold_out)
        PlaceHolderTextView mSoldOut;
        @BindView(R.id.item_hot_selling_product_overlay)
        ImageView mOverlay;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the fields below from the item view; each id must be present in
            // item_hot_selling with a matching view type, otherwise binding fails.
            ButterKnife.bind(this, itemView);
        }
    }
}
