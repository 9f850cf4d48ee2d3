/*
 * A focusable popup that closes on an outside touch. showPopWindow sizes it from the anchor's
 * position on screen and places it there.
 */
package com.evmetro.znj.broadcast.radio;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 全部电台页的分类弹窗。Android 7.0 起全屏高度的 PopupWindow 用 showAsDropDown 会盖住锚点，
 * 因此在锚点下方按剩余高度显示（{@link #showPopWindow(View)}）。
 */
public class GbListPopWindow extends PopupWindow {

    public GbListPopWindow() {
        super();
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable before an outside touch can dismiss it; this one
        // is fully transparent, so only the content shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 在锚点正下方显示，高度为锚点以下的可见区域
     */
    public void showPopWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        // Example: a screen height of 1920 with the anchor at y 300 and 120 tall gives top 420, so
        // the window is 1500 px tall and placed at y 420.
        int top = location[1] + anchor.getHeight();
        setHeight(screenHeight - top);
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, top);
    }
}
