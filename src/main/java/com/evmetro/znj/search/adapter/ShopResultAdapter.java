/*
 * Binds shop search results. Each row shows the shop's image, name, sales count and total goods
 * count, plus up to three of its latest goods in a grid. Tapping a goods tile opens that product's
 * detail page with its goods id. Tapping the row's enter button opens the shop home page with the
 * shop id. The 10 dp spacing worked out once in the constructor sets the tile width and is passed
 * to the grid.
 */
package com.evmetro.znj.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.flexbox.BoxGridLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class ShopResultAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ShopInfoBean, Void, Void> {

    LayoutInflater mInflater;

    private Context mContext;
    /**
     * The pixel size of 10 dp. It is used for the grid setup and for the tile width sum below.
     */
    int spaceWidth;

    public ShopResultAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        spaceWidth = DensityUtils.dpToPixel(mContext, 10);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives the base adapter's type unchanged. Only one row layout is ever created.
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_shop_result_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            final ShopInfoBean item = getItem(position);
            vh.mImage.setImageURI(item.getImgurl());
            vh.shopName.setText(item.getShopName());

            String salsenum = item.getShopGoodsSalseNum();
            // The shop_sale_num format gets the sales count string as its one argument. The
            // total-count text on the next lines is built the same way.
            String sale_num_text = String.format(mContext.getString(R.string.shop_sale_num), salsenum);
            String totalnum = item.getShopGoodsNum();
            String totalnum_text = String.format(mContext.getString(R.string.shop_result_tatol_num), totalnum);
            vh.saleNum.setText(sale_num_text);
            vh.totalNum.setText(totalnum_text);
            vh.imgsLayout.setData(3, spaceWidth, spaceWidth, -1);
            List<ProductInfo> imgs = item.getLastGoodsList();
            // A null or empty goods list hides the whole grid. Its old children are left in place
            // but are not visible.
            if (imgs == null || imgs.size() == 0) {
                vh.imgsLayout.setVisibility(View.GONE);
            } else {
                vh.imgsLayout.setVisibility(View.VISIBLE);
                // Holders are recycled, so the tiles of the shop this holder showed before are
                // removed first. Without this, tiles would pile up on every bind.
                vh.imgsLayout.removeAllViews();
                // At most three tiles are built. A shop with 5 goods shows 3 tiles, and one with 2
                // goods shows 2.
                for (int i = 0; i < Math.min(3, imgs.size()); i++) {
                    View childView = mInflater.inflate(R.layout.layout_shop_imgs_item, null);
                    SimpleDraweeView imageview = (SimpleDraweeView) childView.findViewById(R.id.item_goods_pic);
                    TextView goodsname = (TextView) childView.findViewById(R.id.item_goods_name);
                    ImageView overlay = (ImageView) childView.findViewById(R.id.shop_goods_image_overlay);
                    // The overlay is shown only when stock is exactly 0.
                    overlay.setVisibility(imgs.get(i).getStock() == 0 ? View.VISIBLE : View.GONE);
                    // The screen width minus four gaps, split into three. With a 1080 px screen
                    // and a 30 px gap this gives (1080 − 120) / 3 = 320 px, and the image is set
                    // to 320 × 320.
                    int width = (DensityUtils.getScreenWidthPixel(mContext) - 4 * spaceWidth) / 3;
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(width, width);
                    imageview.setLayoutParams(layoutparams);
                    imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageview.setImageURI(imgs.get(i).getThumbnail());
                    goodsname.setText(imgs.get(i).getName());
                    // Copied into a final local on each pass, so every tile's listener opens its
                    // own product.
                    final int goodsId = imgs.get(i).getGoodsId();
                    childView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("intent_key_goods_id", goodsId);
                            NavigationUtil.toProductDetail(mContext, bundle);
                        }
                    });
                    vh.imgsLayout.addView(childView);
                }
            }
            // Set again on every bind, so a recycled row always opens the shop it currently shows.
            // If item is null, an empty Bundle is sent.
            vh.interBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (item != null) {
                        bundle.putInt("intent_key_store_id", item.getShopId());
                    }
                    NavigationUtil.toShopHome(mContext, bundle);
                }
            });
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mImage;

        TextView shopName;

        TextView saleNum;

        TextView totalNum;

        BoxGridLayout imgsLayout;

        AwesomeTextView interBtn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
