/*
 * Base for popups that inflate a layout once in the constructor and later wrap it in a
 * PopupWindow. popupWindow stays null until a subclass calls initPopupWindowWrap, so the show
 * methods and setFocusAble need that call first. initViews and bindLisener are left for subclasses
 * to invoke. Placement uses the content's unconstrained measured size, so the popup can be
 * positioned before it has ever been shown.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 论坛里各种气泡弹窗的基类: 加载布局, 包成一个 PopupWindow, 在锚点上方/下方弹出
 */
public abstract class MyPopupWindow {

    protected Context mContext;
    protected View view;
    protected PopupWindow popupWindow;
    private DismissCallBack dismissCallBack;

    public MyPopupWindow(Context context, int layoutId) {
        mContext = context;
        // Inflated with a null parent, so root layout params from the XML are not applied; the
        // popup's size comes from the WRAP_CONTENT values below.
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 以内容的大小创建弹窗
     */
    protected void initPopupWindowWrap() {
        // The final true makes the popup focusable, so it takes key events and the back press.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background is set together with outside-touchable so taps outside
        // close the popup; older platform versions needed a background for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, whether from onDismiss, an outside tap or back, and forwards to
        // whatever callback is set at that moment.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissCallBack != null) {
                    dismissCallBack.dismiss();
                }
            }
        });
    }

    public abstract void initViews();

    public abstract void bindLisener();

    /**
     * 内容的宽度
     */
    public int getWidth() {
        // Measures again on each call, so text changed by a subclass is reflected. An UNSPECIFIED
        // spec yields the content's natural size.
        measure();
        return view.getMeasuredWidth();
    }

    public int getHeight() {
        measure();
        return view.getMeasuredHeight();
    }

    private void measure() {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 在锚点的上方居中弹出
     */
    public void showUpWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centers on the anchor and ends the popup at the anchor's top edge. For example, an
        // anchor at x 100 with width 200 and a popup width of 120 give x = 100 + 40 = 140. A popup
        // wider than the anchor gets a negative offset and overhangs both sides.
        int x = location[0] + (anchor.getWidth() - getWidth()) / 2;
        int y = location[1] - getHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * 在锚点的下方居中弹出
     */
    public void showDownWindow(View anchor) {
        // The same centering offset applies, measured from the anchor's left edge, directly below
        // the anchor.
        popupWindow.showAsDropDown(anchor, (anchor.getWidth() - getWidth()) / 2, 0);
    }

    /**
     * 在锚点下方弹出, 弹窗左边在锚点中心左侧 xOffset 像素处(箭头对准锚点)
     */
    public void showDropDownCenterWindow(View anchor, int xOffset) {
        // For example, an anchor width of 200 and an xOffset of 30 put the popup's left edge 70px
        // right of the anchor's left edge.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2 - xOffset, 0);
    }

    public boolean isShowing() {
        // Returns false before initPopupWindowWrap has run instead of throwing.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setFocusAble(boolean focusable) {
        popupWindow.setFocusable(focusable);
        // update() applies the changed focusable flag to a popup that is already showing.
        popupWindow.update();
    }

    public void onDismiss() {
        // Does nothing when the popup is not built or not showing, so repeated calls are harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }

    public interface DismissCallBack {
        void dismiss();
    }
}
