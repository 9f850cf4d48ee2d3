/*
 * Shows saved goods in the collection list, one row per CollectLocalItem, using the
 * layout_item_collect_local layout. Binding sets the check mark through the base adapter, then
 * fills the image, the name, the current price and the struck-through original price. It also
 * places an overlay on the image for goods that are not in normal sale.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.CollectsAdapter;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.util.Tool;

public class CollectLocalAdapter extends CollectsAdapter {

    public CollectLocalAdapter(int type) {
        super(type);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView collectCheckbox;
        @BindView(R.id.goodsImg)
        SimpleDraweeView goodsImg;
        @BindView(R.id.goodsName)
        TextView goodsName;
        @BindView(R.id.goodsPrice)
        TextView goodsPrice;
        @BindView(R.id.goodsOriginalPrice)
        TextView goodsOriginalPrice;
        @BindView(R.id.image_overlay)
        ImageView imageOverlay;
        LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // OR-ing the flag keeps the view's other paint flags. It runs once per holder, so
            // recycled rows keep the strike-through.
            goodsOriginalPrice.setPaintFlags(goodsOriginalPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);// 给原价加上删除线
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_local, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        // Footer holders and entries that are not a CollectLocalItem fail these checks and are not
        // bound here.
        if (holder instanceof ItemViewHolder && getItem(position) instanceof CollectLocalItem) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            CollectLocalItem item = (CollectLocalItem) getItem(position);

            setCheckBox(viewHolder.itemView, viewHolder.collectCheckbox, viewHolder.itemLayout, item, isEditState);
            viewHolder.goodsImg.setImageURI(item.getGroupimage());
            viewHolder.goodsName.setText(item.getGoodname());
            // Prices arrive as strings, and each one is parsed only when it is non-empty. A
            // non-numeric string makes Double.parseDouble throw NumberFormatException. An empty
            // price leaves the holder's previous text in place.
            if (!TextUtils.isEmpty(item.getShopprice())) {
                viewHolder.goodsPrice.setText(Tool.getString(Double.parseDouble(item.getShopprice())));
            }
            // The original price text is filled whenever it is present, but whether it shows
            // depends separately on showMarketPrice, where 0 means shown. The formatted value is
            // inserted into the hot_rec_original_price string.
            if (!TextUtils.isEmpty(item.getMarketprice())) {
                String originalStr = StringUtils.getString(viewHolder.itemView.getContext(),
                        R.string.hot_rec_original_price,
                        new Object[]{Tool.getString(Double.parseDouble(item.getMarketprice()))});
                viewHolder.goodsOriginalPrice.setText(originalStr);
            }
            // 是否展示原价
            viewHolder.goodsOriginalPrice.setVisibility(item.getShowMarketPrice() == 0 ? View.VISIBLE : View.GONE);
            int productStatus = item.getProductStatus();
            // The overlay is made visible first and hidden again only in the default branch. That
            // way a recycled holder that showed an overlay for an earlier row is reset when the
            // new row is in normal sale.
            viewHolder.imageOverlay.setVisibility(View.VISIBLE);
            // Only statuses 2, 3 and 4 get an overlay image. Every other value, including 0 and 1,
            // is treated as normal.
            switch (productStatus) {
                case 2:
                    // 下架
                    viewHolder.imageOverlay.setImageResource(R.drawable.ic_off_shelf);
                    break;
                case 3:
                    // 卖完
                    viewHolder.imageOverlay.setImageResource(R.drawable.ic_sold_out);
                    break;
                case 4:
                    // 过期
                    viewHolder.imageOverlay.setImageResource(R.drawable.ic_out_of_date);
                    break;
                default:
                    // 正常
                    viewHolder.imageOverlay.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
