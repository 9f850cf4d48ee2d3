/*
 * The hint panel beside the product image, sized from its width like CustomViewLeft and parked one
 * full width to the right after each layout change; scrollWith pulls it in by the drag distance
 * that CustomViewLeft passes.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 商品图片右侧的"继续滑动查看详情", 平时在屏幕外, 随左侧图片的拖动滑入
 */
public class CustomViewRight extends FrameLayout {
    private float aspectRatio = 1.25f;

    public CustomViewRight(Context context) {
        super(context);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setContent(View view) {
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 跟随左侧拖动的距离(0 为完全在屏幕外)
     */
    void scrollWith(float distance) {
        // Example: a 1000 px wide panel sits at 1000, off screen, for distance 0 and at 700 for
        // distance 300. Before the first layout getWidth is 0.
        setTranslationX(getWidth() - distance);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = (int) (width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a change of bounds resets the offset, so a relayout with the same bounds keeps a
        // drag position in progress.
        if (changed) {
            setTranslationX(getWidth());
        }
    }
}
