/*
 * A WebView on the Tencent X5 kernel that turns on JavaScript, DOM storage and fit-to-width
 * loading, and reports page scroll positions to an optional callback. Every constructor runs the
 * same init. Touch, scroll and over-scroll callbacks from the kernel are routed through a
 * WebViewCallbackClient to the matching super_ methods. This keeps the default behavior while
 * letting scroll changes be observed.
 */
package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * 腾讯 X5 内核的 WebView: 打开 JavaScript 和 DOM 存储, 把网页的滚动位置告诉页面(下拉刷新只在顶部可用)
 */
public class X5WebView extends WebView {

    /**
     * 网页滚动
     */
    public interface OnScrollChangedCallback {

        /**
         * @param dx 横向滚动位置
         * @param dy 纵向滚动位置, 0 表示在顶部
         */
        void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode make pages that declare a wide layout load zoomed out
        // to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Each override below calls its super_ counterpart with the same arguments, leaving the
        // kernel's default handling in place.
        setWebViewCallbackClient(new WebViewCallbackClient() {
            @Override
            public boolean onTouchEvent(MotionEvent event, View view) {
                return super_onTouchEvent(event);
            }

            @Override
            public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                        int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                        boolean isTouchEvent, View view) {
                return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event, View view) {
                return super_dispatchTouchEvent(event);
            }

            @Override
            public void computeScroll(View view) {
                super_computeScroll();
            }

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
                super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event, View view) {
                return super_onInterceptTouchEvent(event);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
                // The default handling runs first, so the view's own scroll state is updated
                // before the callback sees it.
                super_onScrollChanged(l, t, oldl, oldt);
                if (mOnScrollChangedCallback != null) {
                    // Only the new position is passed on, and the old one is dropped. A vertical
                    // value of 0 means the page is at its top, which is where pull-to-refresh may
                    // start.
                    mOnScrollChangedCallback.onScroll(l, t);
                }
            }

            @Override
            public void invalidate() {
            }
        });
    }

    /**
     * Passing null stops scroll reports.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }
}
