/*
 * Models one store in the cart with its products and two selection flags, one for checkout and one
 * for deletion. Row counting and copying both go through getProductList, so a missing list acts as
 * an empty one.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中一个店铺的商品
 */
public class CartGroup {
    private int shopId;
    private String shopName;
    private List<CartChild> productList;
    private boolean isSelected, isSelectedDel;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<CartChild> getProductList() {
        // The list is created on first access, so callers never receive null, and items added to
        // the returned list stay in this group.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        return productList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelectedDel() {
        return isSelectedDel;
    }

    public void setSelectedDel(boolean selectedDel) {
        isSelectedDel = selectedDel;
    }

    /**
     * 在列表中占的行数: 每个商品前一行(店铺头或分隔线)加商品本身, 最后留一行空白
     */
    public int getItemViewCount() {
        int size = getProductList().size();
        // Three products give 3 * 2 + 1 = 7 rows. A store with no products takes no rows at all,
        // not even the blank row.
        return size == 0 ? 0 : size * 2 + 1;
    }

    /**
     * 复制一份, 商品列表是新的列表 (增删不影响原来的)
     */
    public CartGroup makeACopy() {
        CartGroup copy = new CartGroup();
        copy.shopId = shopId;
        copy.shopName = shopName;
        copy.isSelected = isSelected;
        copy.isSelectedDel = isSelectedDel;
        // Only the list is new; its CartChild items are the same objects, so changing an item's
        // fields still shows in the original.
        copy.productList = new ArrayList<>(getProductList());
        return copy;
    }
}
