/*
 * Holds every DialogPlus option with fluent setters and these defaults: bottom gravity, full
 * width, wrapped height, cancelable and bound clicks. create fills in a ListHolder when no content
 * holder was set and builds the dialog from this object. The dialog keeps this builder, so
 * cancelable, ignoreAnim and the listeners still take effect if changed after create.
 */
package com.evmetro.lib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * {@link DialogPlus} 的参数
 */
public class DialogPlusBuilder {

    final Context context;
    /**
     * Null until create, which then falls back to a ListHolder.
     */
    Holder holder;
    /**
     * Used only when the holder is a ListHolder; other holders ignore it.
     */
    ListAdapter adapter;
    int headerLayoutId;
    int footerLayoutId;
    /**
     * Also picks the show animation in DialogPlus.
     */
    int gravity = Gravity.BOTTOM;
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * WRAP_CONTENT lets the content wrap; any other value makes the content view fill whatever the
     * header and footer leave.
     */
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Each four-slot array is left, top, right, bottom in pixels, all zero by default.
     */
    final int[] margin = new int[4];
    final int[] outMostMargin = new int[4];
    final int[] padding = new int[4];
    /** 0 时用默认的半透明黑色遮罩 */
    int overlayBackgroundResource;
    /** 0 时内容背景为白色 */
    int contentBackgroundResource;
    /**
     * Radius in pixels; 0 or less gives square corners.
     */
    int contentBackgroundCorner;
    boolean cancelable = true;
    boolean ignoreAnim;
    /**
     * Binding only happens when an OnClickListener is also set.
     */
    boolean bind = true;
    int[] ignoreIds = new int[0];
    OnClickListener onClickListener;
    OnItemClickListener onItemClickListener;
    OnDismissListener onDismissListener;

    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    /**
     * 列表内容的适配器；没有设内容时用 {@link ListHolder}
     */
    public DialogPlusBuilder setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public DialogPlusBuilder setHeader(int layoutId) {
        this.headerLayoutId = layoutId;
        return this;
    }

    public DialogPlusBuilder setFooter(int layoutId) {
        this.footerLayoutId = layoutId;
        return this;
    }

    /**
     * 内容在屏幕上的位置，默认底部
     */
    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    /**
     * 内容与遮罩边缘的距离
     */
    public DialogPlusBuilder setMargin(int left, int top, int right, int bottom) {
        set(margin, left, top, right, bottom);
        return this;
    }

    /**
     * 整个对话框(含遮罩)与窗口边缘的距离
     */
    public DialogPlusBuilder setOutMostMargin(int left, int top, int right, int bottom) {
        set(outMostMargin, left, top, right, bottom);
        return this;
    }

    /**
     * 内容的内边距
     */
    public DialogPlusBuilder setPadding(int left, int top, int right, int bottom) {
        set(padding, left, top, right, bottom);
        return this;
    }

    public DialogPlusBuilder setOverlayBackgroundResource(int resId) {
        this.overlayBackgroundResource = resId;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resId) {
        this.contentBackgroundResource = resId;
        return this;
    }

    /**
     * 内容背景的圆角
     */
    public DialogPlusBuilder setContentBackgroundCorner(int radius) {
        this.contentBackgroundCorner = radius;
        return this;
    }

    /**
     * 点遮罩或返回键能否关闭，默认能
     */
    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 不要出现动画
     */
    public DialogPlusBuilder setIgnoreAnim(boolean ignoreAnim) {
        this.ignoreAnim = ignoreAnim;
        return this;
    }

    /**
     * 是否给内容里带 id 的视图都设上 {@link OnClickListener}，默认是
     */
    public DialogPlusBuilder setBind(boolean bind) {
        this.bind = bind;
        return this;
    }

    /**
     * 不设 {@link OnClickListener} 的视图(保留它们自己的点击处理)
     */
    public DialogPlusBuilder setIgnoreIds(int... ids) {
        // Null becomes an empty array so the ignore lookup can loop without a null check.
        this.ignoreIds = ids == null ? new int[0] : ids;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlus create() {
        if (holder == null) {
            holder = new ListHolder();
        }
        return new DialogPlus(this);
    }

    private static void set(int[] target, int left, int top, int right, int bottom) {
        // The order left, top, right, bottom matches the setMargins and setPadding calls in
        // DialogPlus.
        target[0] = left;
        target[1] = top;
        target[2] = right;
        target[3] = bottom;
    }
}
