/*
 * Keeps chosen descendants pinned near the top while the content scrolls. After each layout it
 * collects every view in the content tree whose tag equals "sticky". After each scroll or padding
 * change it shifts each of them down with translationY, by exactly as much as they would otherwise
 * pass above scrollY plus mStickPaddingTop.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容中 tag 为 "sticky" 的子 View 滚到顶部(留出 stickPaddingTop)时停住不再上移
 */
public class StickyNestedScrollView extends GetScrollerVelocityNestedScrollView {

    private static final String STICKY_TAG = "sticky";

    private final List<View> mStickyViews = new ArrayList<>();
    private int mStickPaddingTop;

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStickPaddingTop(int stickPaddingTop) {
        mStickPaddingTop = stickPaddingTop;
        updateStickyViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list is rebuilt on every layout pass, so views added, removed or retagged since the
        // last pass are picked up; only the first child's tree is searched.
        mStickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateStickyViews();
    }

    private void findStickyViews(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
    }

    private void updateStickyViews() {
        int scrollY = getScrollY();
        for (View view : mStickyViews) {
            int top = topInContent(view);
            // Example: top 300, padding 100 and scrollY 250 give 250 + 100 - 300 = 50, so the view
            // is pushed down 50px and sits 100px below the visible top; at scrollY 150 the result
            // is negative and is clamped to 0.
            float translation = Math.max(0, scrollY + mStickPaddingTop - top);
            view.setTranslationY(translation);
        }
    }

    private int topInContent(View view) {
        int top = 0;
        View current = view;
        // Sums layout tops up the parent chain. translationY is not part of getTop, so earlier
        // stick offsets never feed back into this position.
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return top;
    }
}
