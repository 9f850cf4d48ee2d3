/*
 * Shows ProductInfo items in a RecyclerView in one of two layouts, chosen by a single flag: a row
 * with description and sales count, or a grid cell with a MoneyTextView price. getItemViewType
 * returns the same type for every position, so switching layouts means calling setList and then
 * refreshing the whole data set. Each holder binds its views in its constructor.
 * onBindItemViewHolder chooses the binding branch by holder class, and both branches rebuild the
 * label strip and show an overlay for items with zero stock.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class ShopAllGoodsAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, Void, Void> {

    /**
     * Returned by getItemViewType and compared in onCreateItemViewHolder; any value other than
     * TYPE_LIST inflates the grid cell.
     */
    public static final int TYPE_GRID = 0;
    public static final int TYPE_LIST = 1;


    /**
     * Defaults to list mode, matching the LinearLayoutManager the fragment installs first.
     */
    private boolean isList = true;
    private Context mContext;

    public ShopAllGoodsAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        if (isList) {
            return TYPE_LIST;
        } else {
            return TYPE_GRID;
        }
    }


    /**
     * Does not notify the adapter itself; callers must refresh afterwards, or holders already
     * created keep the old layout type.
     */
    public void setList(boolean list) {
        isList = list;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_LIST) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_recommend, parent, false);
            return new ItemViewHolder(view);

        } else {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_selling, parent, false);
            ButterKnife.bind(this, view);
            return new GridItemViewHolder(view);

        }

    }

    /**
     * 根据商品状态，显示商品的一些信息
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductInfo productInfo = getItem(position);
        // Branches on the holder's class rather than the view type, so each holder is bound using
        // only the fields it actually has.
        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.hotTitle.setText(productInfo.getName());
            itemHolder.shopGoodsDesc.setText(productInfo.getDesc());
            itemHolder.goodImg.setImageURI(productInfo.getThumbnail());


            // Both visibility and text are set on every bind because holders are recycled;
            // skipping either would leave a previous item's value showing.
            itemHolder.original_price.setVisibility(productInfo.isShowOriginalPrice() ? View.VISIBLE : View.GONE);
            itemHolder.original_price.setText(StringUtils.getString(holder.itemView.getContext(), R.string.hot_rec_original_price, Tool.getString(productInfo.getOriginalPrice())));


            itemHolder.shopGoodsPrice.setText(Tool.getString(productInfo.getPrice()));

            StringLabelAdapter labelAdapter = new StringLabelAdapter(mContext, productInfo.getLabelList());
            // Old label views are removed before attaching a fresh adapter built from this item's
            // labels.
            itemHolder.itemLabelLayout.removeAllViews();
            itemHolder.itemLabelLayout.setAdapter(labelAdapter);

            itemHolder.shopGoodsNum.setVisibility(productInfo.isShowSalesNum() ? View.VISIBLE : View.GONE);
            itemHolder.shopGoodsNum.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, productInfo.getSalenum()));

            // A stock of exactly zero shows the overlay; any other value, including a negative
            // one, hides it.
            itemHolder.mOverlay.setVisibility(productInfo.getStock() == 0 ? View.VISIBLE : View.GONE);


        } else if (holder instanceof GridItemViewHolder) {

            GridItemViewHolder itemViewHolder = (GridItemViewHolder) holder;
            itemViewHolder.productName.setText(productInfo.getName());
            // In the grid, the struck-through original price is always hidden, though its text is
            // still filled in.
            itemViewHolder.originalPrice.setVisibility(View.GONE);
            itemViewHolder.originalPrice.setText(StringUtils.getString(holder.itemView.getContext(), R.string.hot_rec_original_price, Tool.getString(productInfo.getOriginalPrice())));
            itemViewHolder.mImage.setImageURI(productInfo.getThumbnail());
            String priceString = Tool.getString(productInfo.getPrice());

            // An empty price string leaves the MoneyTextView untouched; Double.parseDouble throws
            // NumberFormatException for a string that is not numeric.
            if (!TextUtils.isEmpty(priceString)) {
                itemViewHolder.babushkaText.setAmount(Double.parseDouble(priceString));
            }

            StringLabelAdapter labelAdapter = new StringLabelAdapter(mContext, productInfo.getLabelList());
            itemViewHolder.tagGroup.removeAllViews();
            itemViewHolder.tagGroup.setAdapter(labelAdapter);

            itemViewHolder.mOverlay.setVisibility(productInfo.getStock() == 0 ? View.VISIBLE : View.GONE);
            itemViewHolder.mSoldOut.setVisibility(productInfo.isShowSalesNum() ? View.VISIBLE : View.GONE);

            itemViewHolder.mSoldOut.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, productInfo.getSalenum()));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView hotTitle;
        SimpleDraweeView goodImg;
        TextView shopGoodsDesc;
        LabelLayout itemLabelLayout;
        TextView shopGoodsNum;
        TextView shopGoodsPrice;
        TextView original_price;
        ImageView mOverlay;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags and draws a line
            // through the original price; doing it once here covers every later bind of this
            // holder.
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A transparent drawable sized from dp_10 for both arguments serves as the label
            // divider, so it adds a gap without a visible line.
            int width = Util.getDimensionPixelSize(R.dimen.dp_10);
            itemLabelLayout.setDividerDrawable(DrawableUtils.makeLine(width,
                    width, Util.resolveColor(R.color.transparent)));
        }
    }

    class GridItemViewHolder extends RecyclerView.ViewHolder {
        MoneyTextView babushkaText;
        TextView productName;
        TextView originalPrice;
        LabelLayout tagGroup;
        SimpleDraweeView mImage;
        ImageView mOverlay;
        TextView mSoldOut;

        public GridItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            int width = Util.getDimensionPixelSize(R.dimen.dp_10);
            tagGroup.setDividerDrawable(DrawableUtils.makeLine(width,
                    width, Util.resolveColor(R.color.transparent)));
            // Only the grid's label layout calls setShowDivider, with the value 2; the list row
            // leaves its default.
            tagGroup.setShowDivider(2);


        }
    }
}
