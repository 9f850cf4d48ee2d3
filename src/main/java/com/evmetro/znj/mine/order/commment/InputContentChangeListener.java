/*
 * Callback reporting whether an input area currently holds any content.
 */
package com.evmetro.znj.mine.order.commment;

/**
 * 输入内容(文字或图片)有无变化的回调
 */
public interface InputContentChangeListener {

    void onChange(boolean hasContent);
}
