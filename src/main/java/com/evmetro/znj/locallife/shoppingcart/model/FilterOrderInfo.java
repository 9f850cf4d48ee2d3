/*
 * Groups orders by bank area id, keeping one OrderListWithBankType per id in a SparseArrayCompat.
 * Callers fill it through getOrderListByAreaId and empty it with reset.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.support.v4.util.SparseArrayCompat;

public class FilterOrderInfo {
    //按区域分组
    private SparseArrayCompat<OrderListWithBankType> orderWithBankTypeSparseArray = new SparseArrayCompat<OrderListWithBankType>();

    public SparseArrayCompat<OrderListWithBankType> getOrderWithBankTypeSparseArray() {
        return orderWithBankTypeSparseArray;
    }

    public void setOrderWithBankTypeSparseArray(SparseArrayCompat<OrderListWithBankType> orderWithBankTypeSparseArray) {
        this.orderWithBankTypeSparseArray = orderWithBankTypeSparseArray;
    }

    /**
     * Get-or-create: the first call for an id builds the group with the given name and code; later
     * calls return that stored group and ignore the name and code passed.
     */
    public OrderListWithBankType getOrderListByAreaId(int bankAreaId, String bankName, String bankCode) {
        if (orderWithBankTypeSparseArray.get(bankAreaId) == null) {
            OrderListWithBankType orderListWithBankType = new OrderListWithBankType();
            orderListWithBankType.setBankAreaId(bankAreaId);
            orderListWithBankType.setBankName(bankName);
            orderListWithBankType.setBankCode(bankCode);
            // append is fastest when ids arrive in increasing order; for a smaller id,
            // SparseArrayCompat falls back to a sorted insert.
            orderWithBankTypeSparseArray.append(bankAreaId, orderListWithBankType);

        }
        return orderWithBankTypeSparseArray.get(bankAreaId);
    }

    public void reset()
    {
        // Clearing keeps the same array instance, so a reference taken earlier from the getter
        // sees the empty state; a null array, which the setter allows, is replaced with a new one.
        if(orderWithBankTypeSparseArray == null)
        {
            orderWithBankTypeSparseArray = new SparseArrayCompat<OrderListWithBankType>();
        }
        else
        {
            orderWithBankTypeSparseArray.clear();
        }
    }

    public int size()
    {
        return orderWithBankTypeSparseArray != null ? orderWithBankTypeSparseArray.size() : 0;
    }
}
