/*
 * Callback that receives the item of type T when a label is selected.
 */
package com.evmetro.lib.widget.label;

/**
 * 标签被选中的回调
 */
public interface LabelWithListener<T> {

    void onItemSelect(T item);
}
