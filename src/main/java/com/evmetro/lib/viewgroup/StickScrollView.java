/*
 * Forwards each scroll-offset change of a ScrollView to one optional listener, passing the view
 * itself and the new and old x and y, so a page can react to the position.
 */
package com.evmetro.lib.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能监听滚动位置的 ScrollView（页面据此让标题栏渐显、吸顶）
 */
public class StickScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(StickScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public StickScrollView(Context context) {
        super(context);
    }

    public StickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass call runs first; the listener then receives the same four values
        // unchanged.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
