/*
 * Shows a shop summary card on the product detail page: shop name, logo, a three-part line with
 * the count of online products, and a container of tappable newest-product tiles. The constructors
 * inflate the card layout into this view, onFinishInflate binds the child fields, and setData then
 * fills everything from one ShopInfoBean. Each tile opens the product detail screen for its own
 * goods id.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class StoreLayout extends LinearLayout {

    @BindView(R.id.detail_store_logo)
    SimpleDraweeView mStoreLogo;
    @BindView(R.id.detail_store_name)
    TextView mStoreName;
    @BindView(R.id.detail_store_online_product_count)
    BabushkaText mOnlineProductCount;
    /**
     * Holds one inflated tile per newest product; it is emptied on every setData call before new
     * tiles are added.
     */
    @BindView(R.id.detail_store_newest_product_container)  //最新商品
    LinearLayout mStoreNewestProductContainer;

    public StoreLayout(Context context) {
        this(context, null);
    }

    public StoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly under this
        // LinearLayout, so the bound ids are found in this view's own hierarchy.
        inflate(context, R.layout.layout_product_detail_store, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Android calls onFinishInflate only when this view is itself inflated from XML; a
        // StoreLayout built with new in code skips it, and the bound fields stay null.
        ButterKnife.bind(this);

    }

    public void setData(ShopInfoBean data) {
        // A null bean returns early and leaves whatever the card showed before unchanged.
        if (data == null) {
            return;
        }
        mStoreName.setText(data.getShopName());
        mStoreLogo.setImageURI(data.getImgurl());
        // Clears the pieces from the previous call so that repeated setData calls replace the
        // count line instead of appending to it.
        mOnlineProductCount.reset();
        String shopGoodsNum = data.getShopGoodsNum();
        BabushkaText.Piece pieceTxt1 = createPiece(Util.getString
                (R.string.product_detail_shopping_online),
                R.color.font_color_999999_gray);
        // An empty or missing goods count is shown as "0", so an empty count still yields gray
        // label, red 0, gray unit; a count of "12" shows a red 12 between the gray texts.
        BabushkaText.Piece pieceNum = createPiece(StringUtils.isEmpty(shopGoodsNum) ? "0" : shopGoodsNum,
                R.color.font_color_e52f17_red);
        BabushkaText.Piece pieceTxt2 = createPiece(Util.getString
                (R.string.product_detail_unit), R.color.font_color_999999_gray);
        mOnlineProductCount.addPiece(pieceTxt1);
        mOnlineProductCount.addPiece(pieceNum);
        mOnlineProductCount.addPiece(pieceTxt2);
        mOnlineProductCount.display();
        populateNewestProducts(data.getLastGoodsList());
    }

    public BabushkaText.Piece createPiece(String text, int textColor) {
        // Every piece uses the small font size; textColor is a color resource id, not a resolved
        // color value.
        return Util.createPiece(text, textColor, R.dimen.font_size_small);
    }

    private void populateNewestProducts(List<ProductInfo> newestProducts) {
        // The container is cleared before the empty check, so a null or empty list leaves no stale
        // tiles from an earlier shop.
        mStoreNewestProductContainer.removeAllViews();
        if (ListUtils.isEmpty(newestProducts)) {
            return;
        }
        for (final ProductInfo info : newestProducts) {
            View view = inflateView(info);
            mStoreNewestProductContainer.addView(view);
        }

    }

    private View inflateView(final ProductInfo productInfo) {
        // Inflating with the container as parent but attachToRoot false gives the tile the
        // container's layout params; populateNewestProducts adds it afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_detail_recommend, mStoreNewestProductContainer, false);
        SimpleDraweeView thumbnail =
                (SimpleDraweeView) view.findViewById(R.id.detail_recommend_thumbnail);
        TextView productName =
                (TextView) view.findViewById(R.id.detail_recommend_product_name);
        MoneyTextView marketPrice =
                (MoneyTextView) view.findViewById(R.id.detail_recommend_market_price);
        StrikeThruTextView originalPrice =
                (StrikeThruTextView) view.findViewById
                        (R.id.detail_recommend_original_price);
        ImageView overlay = (ImageView) view.findViewById(R.id.detail_recommend_image_overlay);
        //无库存时显示遮层
        overlay.setVisibility(productInfo.getStock() <= 0 ? View.VISIBLE : View.GONE);
        boolean showOriginalPrice =
                (productInfo.getShowOriginalPrice() & 1) != 1;
        originalPrice.setVisibility(showOriginalPrice ? View.VISIBLE : View.GONE);
        thumbnail.setImageURI(productInfo.getThumbnail());
        productName.setText(productInfo.getName());
        marketPrice.setAmount(productInfo.getPrice());
        originalPrice.setDefaultSymbolTexet(productInfo.getOriginalPrice());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_goods_id", productInfo.getGoodsId());
                // Uses the same "intent_key_goods_id" key as HotSellingRecommendFragment when
                // opening a product.
                NavigationUtil.toProductDetail(getContext(), bundle);
            }
        });
        return view;
    }

}
