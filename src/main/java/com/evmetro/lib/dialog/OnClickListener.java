/*
 * Callback for taps on views with ids inside a DialogPlus, given the dialog and the tapped view.
 */
package com.evmetro.lib.dialog;

import android.view.View;

/**
 * 对话框里带 id 的视图被点击
 */
public interface OnClickListener {

    void onClick(DialogPlus dialog, View view);
}
