/*
 * Supplies one view as dialog content, either inflated lazily from a layout or given ready-made,
 * and detaches it from any old parent each time it is handed out.
 */
package com.evmetro.lib.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以一个布局或现成视图为内容
 */
public class ViewHolder implements Holder {

    private int layoutId;
    private View contentView;

    public ViewHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        if (contentView == null) {
            // Inflating against parent without attaching keeps the layout's own params, which
            // DialogPlus reads for height and margins.
            contentView = inflater.inflate(layoutId, parent, false);
        }
        ViewGroup oldParent = (ViewGroup) contentView.getParent();
        // A view can have only one parent, so a view reused from an earlier dialog or layout is
        // detached before it is added again.
        if (oldParent != null) {
            oldParent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }
}
