package com.evmetro.lib.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框的内容
 */
public interface Holder {

    /**
     * 生成内容视图(只调用一次)
     */
    View getView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 已生成的内容视图
     */
    View getInflatedView();
}
