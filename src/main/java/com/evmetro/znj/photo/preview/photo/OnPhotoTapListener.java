package com.evmetro.znj.photo.preview.photo;

import android.view.View;

/**
 * 单击图片
 */
public interface OnPhotoTapListener {

    /**
     * @param x 点击处在图片宽度上的比例(0~1)
     * @param y 点击处在图片高度上的比例(0~1)
     */
    void onPhotoTap(View view, float x, float y);
}
