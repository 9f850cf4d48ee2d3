/*
 * Callback for list row taps, given the dialog, adapter item, row view and position.
 */
package com.evmetro.lib.dialog;

import android.view.View;

/**
 * 列表对话框的条目被点击
 */
public interface OnItemClickListener {

    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
