/*
 * Shows a list of orders as stacked sub-order views and answers questions about them for the
 * checkout screen. setData inflates one SubOrderLayout from item_confirm_order for each OrderInfo,
 * in list order, and keeps the list. Product id, product count and the shop-to-note map are read
 * from that list. Notes and money totals are read from the child views. The two sources stay
 * matched because child i is always built from list element i.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并订单
 */
public class CombinationOrderLayout extends LinearLayout {

    /**
     * Set only by a non-empty setData call. It stays null before that, so the getters return -1 or
     * null.
     */
    private List<OrderInfo> list;

    public CombinationOrderLayout(Context context) {
        this(context, null);
    }

    public CombinationOrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinationOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Transparent divider 10dp tall, used as spacing between sub-orders. LinearLayout draws it
        // only where showDividers asks for it, and that is not set in this constructor.
        setDividerDrawable(Util.makeLine(R.color.transparent, R.dimen.dp_10));
    }

    public void setData(List<OrderInfo> list) {
        // Null or empty input returns before removeAllViews, so the previous children and list
        // stay on screen unchanged.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        removeAllViews();
        this.list = list;
        for (final OrderInfo item : list) {
            // Inflating with a null parent drops the root's layout_ attributes, so addView gives
            // the child default LinearLayout params.
            SubOrderLayout child = (SubOrderLayout)LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_order, null);
            child.setData(item);
            addView(child);
        }

    }

    /**
     * Only the first item of the first order is read, which fits a single-product order. Any
     * missing level gives -1.
     */
    public int getProductId() {
        if (ListUtils.isEmpty(list) || list.get(0) == null) {
            return -1;
        }

        List<OrderItem> orderItemList = list.get(0).getOrderItemList();
        if (ListUtils.isEmpty(orderItemList) || orderItemList.get(0) == null) {
            return -1;
        }

        OrderItem orderItem = orderItemList.get(0);
        return orderItem.getProductId();
    }

    public int getProductNum() {
        if (ListUtils.isEmpty(list) || list.get(0) == null) {
            return -1;
        }

        List<OrderItem> orderItemList = list.get(0).getOrderItemList();
        if (ListUtils.isEmpty(orderItemList) || orderItemList.get(0) == null) {
            return -1;
        }

        OrderItem orderItem = orderItemList.get(0);
        return orderItem.getNum();
    }

    /**
     * Keys are shop ids and values are the note typed into the child at the same index. If two
     * orders share a shop id, the later note replaces the earlier one.
     */
    public Map<Integer, String> getNoteMap() {
        if (ListUtils.isEmpty(list)) {
            return null;
        }

        Map<Integer, String> noteMap = new HashMap<>();
        for (int i = 0;i < list.size(); i++) {
            noteMap.put(list.get(i).getShopId(), getNoteStr(i));
        }
        return noteMap;
    }

    public String getNoteStr() {
        return getNoteStr(0);
    }

    /**
     * An index at or past the child count gives a null note instead of an exception.
     */
    private String getNoteStr(int index) {
        SubOrderLayout child = getChild(index);
        if (child != null) {
            return child.getNoteStr();
        }
        return null;
    }

    /**
     * Runs over the children, not the list, so it is 0 before any setData. Each step goes through
     * Tool.add with 2 as its last argument, so sums like 0.1 + 0.2 go through that helper and not
     * plain double addition.
     */
    public double getTotalAmount() {
        double result = 0;
        for (int i = 0; i < getChildCount(); i++) {
            double singleOrderAmount = getChild(i).getSingleOrderAmount();
            result = Tool.add(result, singleOrderAmount, 2);
        }
        return result;
    }

    public double getTotalLogisticsAmount() {
        double result = 0;
        for (int i = 0; i < getChildCount(); i++) {
            double singleLogisticsAmount = getChild(i).getSingleLogisticsAmount();
            result = Tool.add(result, singleLogisticsAmount, 2);
        }
        return result;
    }

    public SubOrderLayout getChild(int index) {
        SubOrderLayout result = null;
        if (index < getChildCount()) {
            result = (SubOrderLayout)getChildAt(index);
        }
        return result;
    }

}
