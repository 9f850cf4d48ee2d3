/*
 * Supplies the shared product-row handling for order-detail lists: it inflates one product card
 * per ProductInfo item and fills it with name, description, thumbnail, prices, labels, sales count
 * and a stock overlay. Subclasses choose the header type H and supply their own header holders,
 * while the fourth type argument, Void, means no footer data is carried. BaseHeaderViewHolder
 * gathers header views that such subclasses can reuse.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public abstract class BaseOrderDetailAdapter<H> extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, H, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_recommend, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder returns ItemViewHolder for every item row.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bindViewHolder(position);
    }

    protected static class BaseHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mAddress;
        TextView mPhone;
        TextView mNickName;
        TextView mPayStatusLabel;
        TextView mBuyerNote;
        AwesomeTextView mDefaultAddress;

        public BaseHeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the view fields by resource id, so they are usable once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static so bindViewHolder can call the enclosing adapter's getItem for its position.
     */
    class ItemViewHolder extends AbstractItemViewHolder {
        Context mContext;

        LabelLayout itemLabelLayout;
        SimpleDraweeView goodImg;
        TextView original_price;
        TextView hotTitle;
        TextView shopGoodsDesc;
        TextView shopGoodsPrice;
        TextView shopGoodsNum;
        ImageView mOverlay;

        public ItemViewHolder(final View view) {
            super(view);
            this.mContext = view.getContext();
            ButterKnife.bind(this, view);

            // Strike-through is ORed into the existing paint flags, so any other flags already on
            // the old-price text stay set; doing it once here covers every later bind.
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            int itemSpacing = Util.getDimensionPixelSize(R.dimen.dp_10);

            // A transparent 10dp line used as the divider gives gaps between labels without a
            // visible rule.
            itemLabelLayout.setDividerDrawable(DrawableUtils.makeLine(itemSpacing, itemSpacing, Util.resolveColor(R.color.transparent)));
        }

        @Override
        public void bindViewHolder(int position) {
            final ProductInfo item = getItem(position);
            hotTitle.setText(item.getName());
            shopGoodsDesc.setText(item.getDesc());
            goodImg.setImageURI(item.getThumbnail());

            // Visibility is set on every bind, shown or not, because holders are recycled and must
            // not keep a previous item's state.
            original_price.setVisibility(item.isShowOriginalPrice() ? View.VISIBLE : View.GONE);

            // The original price is formatted into the hot_rec_original_price string resource even
            // when its view is hidden.
            String originalPrice = StringUtils.getString(mContext, R.string.hot_rec_original_price, Tool.getString(item.getOriginalPrice()));
            original_price.setText(originalPrice);
            shopGoodsPrice.setText(Tool.getString(item.getPrice()));

            StringLabelAdapter labelAdapter = new StringLabelAdapter(mContext, item.getLabelList());

            // Old label views are cleared before a fresh adapter is attached so a recycled row
            // does not keep the last item's labels.
            itemLabelLayout.removeAllViews();
            itemLabelLayout.setAdapter(labelAdapter);

            shopGoodsNum.setVisibility(item.isShowSalesNum() ? View.VISIBLE : View.GONE);

            shopGoodsNum.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, item.getSalenum()));
            // A stock of exactly zero shows the overlay; any other value, including a negative
            // one, hides it.
            mOverlay.setVisibility(item.getStock() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
