/*
 * Regroups cart orders by shop for submission: each OrderInfo becomes a ShopItem carrying the shop
 * id, an optional remark and one ProductItem per order item, reusing the product type from
 * RequestShippingItem.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车下单、校验和查询可用优惠券时提交的商品 (按店铺分组, 转成json)
 */
public class RequestShoppingCartItem {
    private List<ShopItem> shopList = new ArrayList<>();

    public RequestShoppingCartItem(List<OrderInfo> orderInfoList) {
        // Without a note map, every ShopItem gets a null remark.
        this(orderInfoList, null);
    }

    public RequestShoppingCartItem(List<OrderInfo> orderInfoList, Map<Integer, String> noteMap) {
        if (orderInfoList == null) {
            return;
        }
        for (OrderInfo info : orderInfoList) {
            // The remark is looked up by shop id, so a null map or a shop absent from it yields
            // null; e.g. a map holding only 12 -> "leave at door" gives shop 12 that text and
            // every other shop null.
            String remark = noteMap == null ? null : noteMap.get(info.getShopId());
            ShopItem shopItem = new ShopItem(info.getShopId(), remark);
            // Each OrderInfo must return a non-null item list, or this loop throws.
            for (OrderItem item : info.getOrderItemList()) {
                shopItem.productList.add(new RequestShippingItem.ProductItem(item.getProductId(), item.getNum()));
            }
            shopList.add(shopItem);
        }
    }

    public static class ShopItem {
        private int shopId;
        private String remark;
        private List<RequestShippingItem.ProductItem> productList = new ArrayList<>();

        public ShopItem(int shopId, String remark) {
            this.shopId = shopId;
            this.remark = remark;
        }

        public int getShopId() {
            return shopId;
        }

        public String getRemark() {
            return remark;
        }

        public List<RequestShippingItem.ProductItem> getProductList() {
            return productList;
        }
    }
}
