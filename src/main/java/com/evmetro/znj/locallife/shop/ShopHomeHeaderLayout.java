/*
 * Renders the shop home header's two product rows, hot and new, from a ShopHomeHeader. The views
 * are looked up in onFinishInflate, so the layout must be inflated from XML with the four ids
 * before showContent is called. showContent rebuilds both rows through populate. Each product
 * becomes an inflated item with image, name and price, and a tap opens the product detail page
 * with its goods id.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 店铺首页的头部: 推荐商品和新品, 点商品进入详情
 */
public class ShopHomeHeaderLayout extends LinearLayout {
    private View mHotTitle;
    private LinearLayout mHotContainer;
    private View mNewTitle;
    private LinearLayout mNewContainer;

    public ShopHomeHeaderLayout(Context context) {
        super(context);
    }

    public ShopHomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHotTitle = findViewById(R.id.shop_home_hot_title);
        mHotContainer = (LinearLayout) findViewById(R.id.shop_home_hot_container);
        mNewTitle = findViewById(R.id.shop_home_new_title);
        mNewContainer = (LinearLayout) findViewById(R.id.shop_home_new_container);
    }

    public void showContent(ShopHomeHeader header) {
        // A null header leaves both rows as they were, unlike an empty list, which hides that row.
        if (header == null) {
            return;
        }
        populate(mHotTitle, mHotContainer, header.getHotList());
        populate(mNewTitle, mNewContainer, header.getNewList());
    }

    private void populate(View title, LinearLayout container, List<ProductInfo> list) {
        // Old items are removed first, so repeated calls replace the row's contents instead of
        // appending to them.
        container.removeAllViews();
        boolean isEmpty = ListUtils.isEmpty(list);
        // Title and row hide together when the list is null or empty; for example, no new products
        // hides only the new section while the hot section stays.
        title.setVisibility(isEmpty ? GONE : VISIBLE);
        container.setVisibility(isEmpty ? GONE : VISIBLE);
        if (isEmpty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final ProductInfo info : list) {
            // Passing the container with attachToRoot false gives the item the container's layout
            // params, and addView below attaches it.
            View item = inflater.inflate(R.layout.item_shop_home_header_goods, container, false);
            ((SimpleDraweeView) item.findViewById(R.id.shop_home_goods_img)).setImageURI(info.getThumbnail());
            ((TextView) item.findViewById(R.id.shop_home_goods_name)).setText(info.getName());
            ((TextView) item.findViewById(R.id.shop_home_goods_price)).setText(
                    getContext().getString(R.string.rmb_amount, Tool.getString(info.getPrice())));
            // info is final, so each listener opens the product from its own iteration.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_goods_id", info.getGoodsId());
                    NavigationUtil.toProductDetail(getContext(), bundle);
                }
            });
            container.addView(item);
        }
    }
}
