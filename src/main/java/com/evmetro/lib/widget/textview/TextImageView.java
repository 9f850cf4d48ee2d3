/*
 * Lets each side drawable of a PlaceHolderTextView come either from custom attributes or from what
 * the base view already set, and gives all of them one configured width and height. Every change
 * goes through applyDrawables, which sizes each non-null drawable before passing the four to
 * setCompoundDrawables.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evmetro.lib.R;

/**
 * 四周可放图片的占位符文字（{@link PlaceHolderTextView}），图片可指定统一的宽高
 */
public class TextImageView extends PlaceHolderTextView {

    private int mDrawableWidth;
    private int mDrawableHeight;
    private Drawable mLeft, mTop, mRight, mBottom;

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImageView, defStyle, 0);
        mDrawableWidth = a.getDimensionPixelSize(R.styleable.TextImageView_tiv_drawableWidth, 0);
        mDrawableHeight = a.getDimensionPixelSize(R.styleable.TextImageView_tiv_drawableHeight, 0);
        // Read after super has handled the base attributes, so a side given only through the
        // standard drawable attributes is kept; the order is left, top, right, bottom.
        Drawable[] current = getCompoundDrawables();
        mLeft = orDefault(a.getDrawable(R.styleable.TextImageView_tiv_leftDrawable), current[0]);
        mTop = orDefault(a.getDrawable(R.styleable.TextImageView_tiv_topDrawable), current[1]);
        mRight = orDefault(a.getDrawable(R.styleable.TextImageView_tiv_rightDrawable), current[2]);
        mBottom = orDefault(a.getDrawable(R.styleable.TextImageView_tiv_bottomDrawable), current[3]);
        a.recycle();
        applyDrawables();
    }

    private static Drawable orDefault(Drawable value, Drawable fallback) {
        return value != null ? value : fallback;
    }

    private void sizeOf(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Each axis falls back to the intrinsic size on its own: width 24 with height 0 on a 48x48
        // icon gives 24x48. An intrinsic size of -1 is clamped to 0.
        int width = mDrawableWidth > 0 ? mDrawableWidth : drawable.getIntrinsicWidth();
        int height = mDrawableHeight > 0 ? mDrawableHeight : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
    }

    private void applyDrawables() {
        sizeOf(mLeft);
        sizeOf(mTop);
        sizeOf(mRight);
        sizeOf(mBottom);
        // setCompoundDrawables uses the bounds as already set, which is why every side is sized
        // first.
        setCompoundDrawables(mLeft, mTop, mRight, mBottom);
    }

    public void setLeftDrawable(Drawable drawable) {
        mLeft = drawable;
        applyDrawables();
    }

    public void setTopDrawable(Drawable drawable) {
        mTop = drawable;
        applyDrawables();
    }

    public void setRightDrawable(Drawable drawable) {
        mRight = drawable;
        applyDrawables();
    }

}
