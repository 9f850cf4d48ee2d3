/*
 * Keeps an activity's content above the soft keyboard by resizing the first child of its content
 * frame. A global-layout listener measures the visible window frame after each layout and, when
 * the usable height changes, sets the child's height and requests a new layout. Call
 * assistActivity once the content view is set; the listener keeps the helper alive.
 */
package com.evmetro.znj.radio.hear.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidInputActivity {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidInputActivity(activity);
    }

    private AndroidInputActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // With no content child, no listener is registered and the helper does nothing.
        if (mChildOfContent == null)
            return;

        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });

        // The child must use FrameLayout.LayoutParams, since this cast would fail otherwise.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout always resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // With a root height of 2000 and a usable height of 1200, the difference of 800 is
            // above 500, so the height becomes 1200; with a usable height of 1900 the difference
            // is only 100, so the height goes back to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just become hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算mChildOfContent可见高度(屏幕高度减去键盘高度)
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // A frame whose top is 0 is measured as if its top were 60.
        if (r.top == 0)
            r.top = 60;
        return (r.bottom - r.top);
    }

}
