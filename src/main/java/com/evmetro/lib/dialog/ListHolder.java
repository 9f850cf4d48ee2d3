/*
 * Supplies a lazily built ListView as dialog content. DialogPlus passes in the builder's adapter
 * and then wires item clicks, so each click reports the dialog, the adapter item at that position,
 * the row view and the position.
 */
package com.evmetro.lib.dialog;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 以列表为内容，条目点击交给 {@link OnItemClickListener}
 */
public class ListHolder implements Holder {

    private final Drawable divider;
    private ListView listView;
    private ListAdapter adapter;

    public ListHolder() {
        this(null);
    }

    /**
     * @param divider 条目间的分割线，null 时用系统默认
     */
    public ListHolder(Drawable divider) {
        this.divider = divider;
    }

    void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // If the list already exists, the adapter is applied now; otherwise getView applies it
        // when it builds the list.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    void setOnItemClickListener(final DialogPlus dialog, final OnItemClickListener listener) {
        // Needs getView to have run first, since listView is null until then; DialogPlus calls
        // them in that order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(dialog, parent.getItemAtPosition(position), view, position);
                }
            }
        });
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Built once; later calls return the same ListView.
        if (listView == null) {
            listView = new ListView(inflater.getContext());
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (divider != null) {
                listView.setDivider(divider);
                int height = divider.getIntrinsicHeight();
                // A drawable with no intrinsic height, such as a plain color, reports 0 or less
                // and gets a 1px divider.
                listView.setDividerHeight(height > 0 ? height : 1);
            }
            if (adapter != null) {
                listView.setAdapter(adapter);
            }
        }
        return listView;
    }

    @Override
    public View getInflatedView() {
        return listView;
    }
}
