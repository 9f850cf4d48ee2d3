/*
 * Callback carrying the new count of selected gallery images.
 */
package com.evmetro.znj.photo.gallery;

/**
 * 相册中选中的图片数变了
 */
public interface OnCheckedChangeListener {

    void onCheckedChanged(int count);
}
