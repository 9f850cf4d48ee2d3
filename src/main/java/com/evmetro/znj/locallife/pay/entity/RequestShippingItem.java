/*
 * Converts order items into the product list sent when asking for shipping fees: each OrderItem
 * becomes one ProductItem holding its product id and quantity, in list order.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询运费时提交的商品: 规格和数量 (转成json)
 */
public class RequestShippingItem {
    private List<ProductItem> productList = new ArrayList<>();

    public RequestShippingItem(List<OrderItem> orderItemList) {
        // A null list leaves productList empty rather than null, and items that share a product id
        // are kept as separate entries.
        if (orderItemList == null) {
            return;
        }
        for (OrderItem item : orderItemList) {
            productList.add(new ProductItem(item.getProductId(), item.getNum()));
        }
    }

    public List<ProductItem> getProductList() {
        return productList;
    }

    public static class ProductItem {
        private int productId;
        private int num;

        public ProductItem(int productId, int num) {
            this.productId = productId;
            this.num = num;
        }

        public int getProductId() {
            return productId;
        }

        public int getNum() {
            return num;
        }
    }
}
