/*
 * Wraps a PopupWindow that is built once from a PopupWindowBuilder and shown at one of several
 * positions relative to an anchor view. Every show method can first dim the host activity's
 * window. The dismiss listener set in the constructor undoes the dimming and then calls the
 * builder's listener, so dimming is restored however the popup closes. Aligned positions are
 * computed from the content view's measured size.
 */
package com.evmetro.lib.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evmetro.lib.utils.DensityUtils;

/**
 * PopupWindow 的封装：用 {@link PopupWindowBuilder} 设置内容和行为，再按几种位置弹出
 */
public class CustomPopWindow {

    /** 搜索类型弹窗离输入框的距离(dp) */
    private static final float SEARCH_OFFSET_DP = 5f;

    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;
    private final float mBgDarkAlpha;
    private final PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * The window dimmed by the current show; null when nothing is dimmed, so restoring runs once
     * per show.
     */
    private Window mDarkenedWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.context;
        // A view set with setView(View) wins; otherwise the layout id is inflated with no parent.
        mContentView = builder.contentView != null ? builder.contentView
                : LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        mBackgroundDark = builder.backgroundDark;
        mBgDarkAlpha = builder.bgDarkAlpha;
        mOnDismissListener = builder.onDismissListener;

        mPopupWindow = new PopupWindow(mContentView, builder.width, builder.height, builder.focusable);
        // Transparent background, so the window adds no color of its own behind the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Restores the dimmed window before the caller's listener runs.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 紧贴在 anchor 下方弹出(Android 7.0 起高度撑满时改为 anchor 以下的剩余高度，避免盖住 anchor)
     */
    public CustomPopWindow showAsDropDownZheng(View anchor) {
        // The height becomes the space below the anchor; for example, screen height 1920 with
        // anchor top 200 and anchor height 100 gives 1620. The height stays set, so later calls
        // keep this value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && mPopupWindow.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = DensityUtils.getScreenHeightPixel(mContext) - location[1] - anchor.getHeight();
            mPopupWindow.setHeight(height);
        }
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor, 0, 0);
        return this;
    }

    /**
     * 在 anchor 下方弹出，右边与 anchor 对齐(右上角菜单)
     */
    public CustomPopWindow showAsDropDownByShop(View anchor) {
        int popWidth = measuredWidth();
        darkenBackground();
        // Shifts left by the width difference so the right edges line up; for example, an anchor
        // 100 px wide and a popup 300 px wide give x = -200.
        mPopupWindow.showAsDropDown(anchor, anchor.getWidth() - popWidth, 0);
        return this;
    }

    /**
     * 在搜索类型按钮下方稍隔一点弹出
     */
    public CustomPopWindow showAsDropDownBySearch(Context context, View anchor) {
        darkenBackground();
        // The 5 dp gap is converted to pixels using the given context's density.
        mPopupWindow.showAsDropDown(anchor, 0, DensityUtils.dpToPixel(context, SEARCH_OFFSET_DP));
        return this;
    }

    /**
     * 在 anchor 上方居中弹出(长按的复制/删除气泡)
     */
    public CustomPopWindow showUpWindow(View anchor) {
        int popWidth = measuredWidth();
        // measuredWidth has just measured the content view, so this height is current.
        int popHeight = mContentView.getMeasuredHeight();
        darkenBackground();
        // The x offset centers the popup, and the y offset moves it from below the anchor to above
        // it; for example, an anchor 100x40 and a popup 200x60 give x = -50 and y = -100.
        mPopupWindow.showAsDropDown(anchor, (anchor.getWidth() - popWidth) / 2, -(anchor.getHeight() + popHeight));
        return this;
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private int measuredWidth() {
        // Measures without limits so the content reports its natural size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(spec, spec);
        int width = mPopupWindow.getWidth();
        // A positive window width is an exact size and is used as is; WRAP_CONTENT and
        // MATCH_PARENT are negative constants, so in those cases the measured width is used.
        return width > 0 ? width : mContentView.getMeasuredWidth();
    }

    private void darkenBackground() {
        if (!mBackgroundDark) {
            return;
        }
        // Dimming needs an activity window; a context with no activity in its chain shows the
        // popup without dimming.
        Activity activity = findActivity(mContext);
        if (activity == null) {
            return;
        }
        mDarkenedWindow = activity.getWindow();
        WindowManager.LayoutParams params = mDarkenedWindow.getAttributes();
        // Lowers the alpha of the whole activity window to the builder's value, 0.7 by default.
        params.alpha = mBgDarkAlpha;
        mDarkenedWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDarkenedWindow.setAttributes(params);
    }

    private void restoreBackground() {
        if (mDarkenedWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mDarkenedWindow.getAttributes();
        params.alpha = 1f;
        mDarkenedWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDarkenedWindow.setAttributes(params);
        // Cleared so a later dismiss without dimming leaves the window alone.
        mDarkenedWindow = null;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Collects the settings; the defaults are wrap-content size, not focusable, not
     * outside-touchable and no dimming.
     */
    public static class PopupWindowBuilder {

        private final Context context;
        private View contentView;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            // Clears any view set earlier so that the layout is inflated.
            this.contentView = null;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 弹出时是否把背后的页面调暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        /**
         * 调暗时页面的透明度(0-1)
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
