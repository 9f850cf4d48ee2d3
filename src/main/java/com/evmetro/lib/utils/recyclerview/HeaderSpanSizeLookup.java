/*
 * Span size lookup that asks the adapter whether a position is its header or footer and gives
 * those the grid's whole span count, so each fills a row; every other position takes one span.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * 网格列表里头部和尾部占满一行
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final RecyclerArrayAdapter adapter;
    private final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(RecyclerArrayAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isHeader(position) || adapter.isFooter(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
