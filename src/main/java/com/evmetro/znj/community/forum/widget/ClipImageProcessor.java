/*
 * Fresco postprocessor that center-crops a decoded bitmap to the aspect ratio of a target view,
 * falling back to the base postprocessor's default processing when that view has no size yet.
 */
package com.evmetro.znj.community.forum.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * 版块首页顶部图片的后处理: 按显示控件的宽高比从图片中间截取一块
 */
public class ClipImageProcessor extends BasePostprocessor {

    private final View mTarget;

    public ClipImageProcessor(View target) {
        mTarget = target;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        int viewWidth = mTarget.getWidth();
        int viewHeight = mTarget.getHeight();
        int srcWidth = sourceBitmap.getWidth();
        int srcHeight = sourceBitmap.getHeight();
        // Before layout the view reports 0, and the divisions below would then fail, so the bitmap
        // takes the default path instead.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return super.process(sourceBitmap, bitmapFactory);
        }
        int width = srcWidth;
        // Width-first: for a 1000x800 source in a 300x100 view, height = 1000*100/300 = 333, which
        // fits, so the crop is 1000x333 at y = (800-333)/2 = 233.
        int height = srcWidth * viewHeight / viewWidth;
        // When the full-width crop would be taller than the source, keep the full height and
        // narrow the width instead.
        if (height > srcHeight) {
            height = srcHeight;
            width = srcHeight * viewWidth / viewHeight;
        }
        int x = (srcWidth - width) / 2;
        int y = (srcHeight - height) / 2;
        return bitmapFactory.createBitmap(sourceBitmap, x, y, width, height);
    }

    @Override
    public String getName() {
        return "ClipImageProcessor";
    }
}
