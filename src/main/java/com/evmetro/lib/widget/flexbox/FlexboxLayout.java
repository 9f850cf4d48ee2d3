/*
 * Lays out visible children left to right and starts a new line when the next child, with its
 * dividers, would pass the available width. onMeasure builds mLines, which holds each line's child
 * indices with its width and height. onLayout and onDraw walk the same list with the same divider
 * rules, so they show the lines from the latest measure pass. Divider sizes come from the
 * drawables' intrinsic sizes. mShowDivider decides whether dividers go before the first item or
 * line, between items or lines, and after the last.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向排列、排不下就换行的布局（flex-direction: row，flex-wrap: wrap）。
 * 水平分割线画在行与行之间，竖直分割线画在同一行的相邻子视图之间；
 * 分割线的大小取 drawable 自身的宽高，所以透明的 drawable 可当作间距用。
 */
public class FlexboxLayout extends ViewGroup {

    /**
     * These are bit flags combined with OR: BEGINNING | END is 5, which shows the outer dividers
     * without the middle ones.
     */
    public static final int SHOW_DIVIDER_NONE = 0;
    public static final int SHOW_DIVIDER_BEGINNING = 1;
    public static final int SHOW_DIVIDER_MIDDLE = 1 << 1;
    public static final int SHOW_DIVIDER_END = 1 << 2;

    /**
     * With NOWRAP every visible child goes into one line, however wide.
     */
    public static final int FLEX_WRAP_NOWRAP = 0;
    public static final int FLEX_WRAP_WRAP = 1;

    private Drawable mDividerDrawableHorizontal;
    private Drawable mDividerDrawableVertical;
    private int mShowDivider = SHOW_DIVIDER_MIDDLE;
    private int mFlexWrap = FLEX_WRAP_WRAP;

    /** 每行的子视图下标 */
    private final List<Line> mLines = new ArrayList<>();

    /**
     * mainSize is the line width, including margins and vertical dividers. crossSize is the height
     * of the tallest child, including its vertical margins.
     */
    private static class Line {
        final List<Integer> children = new ArrayList<>();
        int mainSize;
        int crossSize;
    }

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexboxLayout, defStyleAttr, 0);
        // The shared divider fills both slots first, so a specific horizontal or vertical drawable
        // given alongside it overrides it.
        Drawable divider = a.getDrawable(R.styleable.FlexboxLayout_dividerDrawable);
        if (divider != null) {
            mDividerDrawableHorizontal = divider;
            mDividerDrawableVertical = divider;
        }
        Drawable horizontal = a.getDrawable(R.styleable.FlexboxLayout_dividerDrawableHorizontal);
        if (horizontal != null) {
            mDividerDrawableHorizontal = horizontal;
        }
        Drawable vertical = a.getDrawable(R.styleable.FlexboxLayout_dividerDrawableVertical);
        if (vertical != null) {
            mDividerDrawableVertical = vertical;
        }
        mShowDivider = a.getInt(R.styleable.FlexboxLayout_showDivider, SHOW_DIVIDER_MIDDLE);
        mFlexWrap = a.getInt(R.styleable.FlexboxLayout_flexWrap, FLEX_WRAP_WRAP);
        a.recycle();
        // Without any divider drawable, onDraw is skipped, since the layout draws nothing else
        // itself.
        setWillNotDraw(mDividerDrawableHorizontal == null && mDividerDrawableVertical == null);
    }

    /**
     * 同时设置行间和行内的分割线
     */
    public void setDividerDrawable(Drawable divider) {
        mDividerDrawableHorizontal = divider;
        mDividerDrawableVertical = divider;
        dividersChanged();
    }

    /**
     * 行与行之间的分割线
     */
    public void setDividerDrawableHorizontal(Drawable divider) {
        mDividerDrawableHorizontal = divider;
        dividersChanged();
    }

    /**
     * @param showDivider SHOW_DIVIDER_* 的组合
     */
    public void setShowDivider(int showDivider) {
        mShowDivider = showDivider;
        dividersChanged();
    }

    private void dividersChanged() {
        setWillNotDraw(mDividerDrawableHorizontal == null && mDividerDrawableVertical == null);
        requestLayout();
        invalidate();
    }

    private int horizontalDividerHeight() {
        // getIntrinsicHeight is -1 for a drawable without a size, so it is clamped to 0.
        return mDividerDrawableHorizontal == null ? 0 : Math.max(mDividerDrawableHorizontal.getIntrinsicHeight(), 0);
    }

    private int verticalDividerWidth() {
        return mDividerDrawableVertical == null ? 0 : Math.max(mDividerDrawableVertical.getIntrinsicWidth(), 0);
    }

    private boolean show(int flag) {
        return (mShowDivider & flag) != 0;
    }

    /** 行内第 indexInLine 个子视图前面要留的分割线宽度 */
    private int dividerBeforeInLine(int indexInLine) {
        // The first item of a line uses the BEGINNING flag and every later item uses the MIDDLE
        // flag. dividerBeforeLine applies the same rule to lines.
        if (indexInLine == 0) {
            return show(SHOW_DIVIDER_BEGINNING) ? verticalDividerWidth() : 0;
        }
        return show(SHOW_DIVIDER_MIDDLE) ? verticalDividerWidth() : 0;
    }

    /** 第 lineIndex 行前面要留的分割线高度 */
    private int dividerBeforeLine(int lineIndex) {
        if (lineIndex == 0) {
            return show(SHOW_DIVIDER_BEGINNING) ? horizontalDividerHeight() : 0;
        }
        return show(SHOW_DIVIDER_MIDDLE) ? horizontalDividerHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // An UNSPECIFIED width means there is no wrapping limit; otherwise each line must fit
        // inside the padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;
        // Room for an END divider is reserved on every line while the line is being filled.
        int endDivider = show(SHOW_DIVIDER_END) ? verticalDividerWidth() : 0;

        mLines.clear();
        Line line = new Line();
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Each child is measured against the whole width spec, not the space left on its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int needed = dividerBeforeInLine(line.children.size()) + childWidth;
            if (mFlexWrap == FLEX_WRAP_WRAP && !line.children.isEmpty()
                    && line.mainSize + needed + endDivider > maxLineWidth) {
                mLines.add(line);
                line = new Line();
                needed = dividerBeforeInLine(0) + childWidth;
            }
            line.children.add(i);
            line.mainSize += needed;
            line.crossSize = Math.max(line.crossSize, childHeight);
        }
        if (!line.children.isEmpty()) {
            mLines.add(line);
        }

        int totalHeight = paddingV;
        for (int l = 0; l < mLines.size(); l++) {
            Line each = mLines.get(l);
            // The END divider is added to each line's width only now, after wrapping.
            each.mainSize += endDivider;
            widest = Math.max(widest, each.mainSize);
            totalHeight += dividerBeforeLine(l) + each.crossSize;
        }
        if (!mLines.isEmpty() && show(SHOW_DIVIDER_END)) {
            // A bottom divider follows the last line only when there is at least one line.
            totalHeight += horizontalDividerHeight();
        }
        setMeasuredDimension(resolveSize(widest + paddingH, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int lineIndex = 0; lineIndex < mLines.size(); lineIndex++) {
            Line line = mLines.get(lineIndex);
            top += dividerBeforeLine(lineIndex);
            // Children are packed from the left and aligned to the top of their line; any extra
            // width or height is left empty.
            int left = getPaddingLeft();
            for (int k = 0; k < line.children.size(); k++) {
                View child = getChildAt(line.children.get(k));
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                left += dividerBeforeInLine(k) + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.rightMargin;
            }
            // The next line starts below the tallest child, matching the height added up in
            // onMeasure.
            top += line.crossSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        int lineLeft = getPaddingLeft();
        // Horizontal dividers span the padded width of the view, not the width of the line.
        int lineRight = getWidth() - getPaddingRight();
        for (int lineIndex = 0; lineIndex < mLines.size(); lineIndex++) {
            Line line = mLines.get(lineIndex);
            int dividerHeight = dividerBeforeLine(lineIndex);
            if (dividerHeight > 0 && mDividerDrawableHorizontal != null) {
                mDividerDrawableHorizontal.setBounds(lineLeft, top, lineRight, top + dividerHeight);
                mDividerDrawableHorizontal.draw(canvas);
            }
            top += dividerHeight;
            for (int k = 0; k < line.children.size(); k++) {
                View child = getChildAt(line.children.get(k));
                int dividerWidth = dividerBeforeInLine(k);
                if (dividerWidth > 0 && mDividerDrawableVertical != null) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    // A vertical divider ends at the child's left margin edge and is as tall as
                    // the line. With BEGINNING, the first one fills the space reserved before the
                    // first child.
                    int right = child.getLeft() - lp.leftMargin;
                    mDividerDrawableVertical.setBounds(right - dividerWidth, top, right, top + line.crossSize);
                    mDividerDrawableVertical.draw(canvas);
                }
            }
            top += line.crossSize;
        }
        if (!mLines.isEmpty() && show(SHOW_DIVIDER_END) && mDividerDrawableHorizontal != null) {
            mDividerDrawableHorizontal.setBounds(lineLeft, top, lineRight, top + horizontalDividerHeight());
            mDividerDrawableHorizontal.draw(canvas);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams, so the MarginLayoutParams casts in measure, layout and draw hold.
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source already has them.
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
