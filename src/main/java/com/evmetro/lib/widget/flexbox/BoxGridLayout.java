/*
 * Lays out child views in a grid with a fixed number of columns, taking the column count,
 * spacings, divider settings and height-to-width ratio from XML attributes or setters. onMeasure
 * gives every child the same column width, derives the row count, and sizes the grid from the
 * first child's measured height. onLayout then places child i at row i / numColumns and column i %
 * numColumns from those measured sizes, and dispatchDraw draws the dividers over the children.
 * Each setter changes the shared fields and asks for a new layout and redraw, so numRows only
 * holds a value after a measure pass.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.R;
import com.evmetro.lib.utils.DensityUtils;

public class BoxGridLayout extends ViewGroup {

    private static final String TAG = BoxGridLayout.class.getSimpleName();

    private static final boolean DEBUG = false;

    private static final int DEFAULT_COLUMNS = 1;

    private Paint mGridPaint;

    /**
     * Pixel gap between adjacent columns, taken out (numColumns - 1) times from the width
     * available to children.
     */
    protected int horizontalSpacing;

    //垂直之间的间距
    protected int verticalSpacing;

    //横向显示多少列
    protected int numColumns;

    /**
     * Set in onMeasure and read by dispatchDraw, which skips dividers while it is 0.
     */
    protected int numRows;

    //屏幕宽度
    protected int screenWidth;

    //是否显示分割线
    protected boolean isShowDivider;

    //分割线的颜色
    protected int dividerColor;

    //高宽比
    private float ratio;

    public BoxGridLayout(Context context) {
        this(context, null);
    }

    public BoxGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridPaint = new Paint();
        Resources res = context.getResources();
        // Used only as the width fallback in onMeasure when the width spec yields 0.
        screenWidth = res.getDisplayMetrics().widthPixels;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoxGridLayout, defStyle, 0);
        numColumns = typedArray.getInt(R.styleable.BoxGridLayout_bgl_column, DEFAULT_COLUMNS);
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.BoxGridLayout_bgl_vertical_spacing, 0);
        horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.BoxGridLayout_bgl_horizontal_spacing, 0);
        isShowDivider = typedArray.getBoolean(R.styleable.BoxGridLayout_bgl_show_divider, false);
        dividerColor = typedArray.getColor(R.styleable.BoxGridLayout_bgl_divider_color, Color.WHITE);
        // The default of -1 makes onMeasure keep each child's own layout height instead of
        // deriving it from the width.
        ratio = typedArray.getFloat(R.styleable.BoxGridLayout_bgl_ratio, -1.0f);
        typedArray.recycle();
        mGridPaint.setAntiAlias(true);
        mGridPaint.setColor(dividerColor);
        // Dividers are 1dp wide, drawn in dividerColor.
        mGridPaint.setStrokeWidth(DensityUtils.dpToPixel(context, 1.0f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //父view对子view的希望的值,子view可以自己选择范围
        int mWidth = getDefaultSize(0, widthMeasureSpec);
        // getDefaultSize returns 0 for an UNSPECIFIED spec, so an unbounded parent gets the screen
        // width here.
        if (mWidth == 0) {
            mWidth = screenWidth;
        }
        int mHeight = 0;
        int paddingVertical = getPaddingTop() + getPaddingBottom();
        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int childWidth;

        int childCount = getChildCount();

        // Ceiling division: 7 children in 3 columns give remainder 1 and dividend 2, so 3 rows.
        // numColumns must be positive, because a 0 here throws ArithmeticException.
        int remaider = childCount % numColumns;
        int dividend = childCount / numColumns;
        numRows = remaider > 0 ? (dividend + 1) : dividend;
        // Example: width 1080, no padding, 3 columns, spacing 12 gives (1080 - 24) / 3 = 352
        // pixels per child.
        childWidth = (mWidth - paddingHorizontal - horizontalSpacing * (numColumns - 1)) / numColumns;

        // With ratio 0.75 and width 352 this is 264; a negative ratio gives a negative value that
        // the code below does not use.
        int childHeight = (int) (childWidth * ratio);

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            LayoutParams layoutParams = childView.getLayoutParams();
            // A non-negative size with padding 0 yields an EXACTLY spec, so every child is forced
            // to the column width.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, childWidth);
            // A layout height of MATCH_PARENT or WRAP_CONTENT is resolved against this view's own
            // height spec.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    0, ratio < 0 ? layoutParams.height : childHeight);
            childView.measure(childWidthSpec, childHeightSpec);
            if (DEBUG) {
                Log.d(TAG, "child width =" + childView.getMeasuredWidth() + "," + "height =" + childView.getMeasuredHeight()
                        + "," + "ratio=" + ratio + "," + "numColumns=" + numColumns);
            }
        }

        if (numRows > 0) {
            View childView = getChildAt(0);
            // Every row is taken to be as tall as the first child: 3 rows of 264 with spacing 10
            // and no padding give 812.
            mHeight = paddingVertical + childView.getMeasuredHeight() * numRows + (numRows - 1) * verticalSpacing;
        } else {
            mHeight = 0;
        }

        if (DEBUG) {
            Log.d(TAG, "BoxGridLayout width =" + mWidth + "," + "BoxGridLayout height =" + mHeight);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int row;
        int col;
        for (int i = 0; i < getChildCount(); i++) {
            row = i / numColumns;
            col = i % numColumns;
            View childView = getChildAt(i);
            // Steps by each child's measured width, which equals childWidth because of the EXACTLY
            // spec set in onMeasure.
            int left = paddingLeft + col * (childView.getMeasuredWidth() + horizontalSpacing);
            int top = paddingTop + row * (childView.getMeasuredHeight() + verticalSpacing);

            int right = left + childView.getMeasuredWidth();
            int bottom = top + childView.getMeasuredHeight();
            childView.layout(left, top, right, bottom);
        }
        if (DEBUG) {
            Log.d(TAG, "BoxGridLayout onLayout");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isShowDivider && numRows > 0) {
            // Vertical lines split the whole view width equally, ignoring padding and spacing: a
            // width of 1080 with 3 columns draws at 360 and 720.
            for (int start = getWidth() / numColumns; start < getWidth(); start += getWidth() / numColumns) {
                canvas.drawLine(start, 0, start, getHeight(), mGridPaint);// 画竖线
            }
            // Horizontal lines split the height the same way by numRows, so they skip the last
            // edge.
            for (int start = getHeight() / numRows; start < getHeight(); start += getHeight() / numRows) {
                canvas.drawLine(0, start, getWidth(), start, mGridPaint);
            }
        }
        if (DEBUG) {
            Log.d(TAG, "BoxGridLayout dispatchDraw");
        }
    }

    /**
     * set the number of columns shown
     */
    public void setColumns(int column) {
        numColumns = column;
        // requestLayout reruns onMeasure so that numRows and the child sizes follow the new count;
        // invalidate redraws the dividers.
        requestLayout();
        invalidate();
    }

    public void setVerticalSpacing(int spacingDp) {
        // Takes dp and converts it to pixels, whereas setData stores its spacings unconverted.
        verticalSpacing = DensityUtils.dpToPixel(getContext(), spacingDp);
        requestLayout();
        invalidate();
    }

    public void setHorizontalSpacing(int spacingDp) {
        horizontalSpacing = DensityUtils.dpToPixel(getContext(), spacingDp);
        requestLayout();
        invalidate();
    }

    /**
     * set the render ratio
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

    /**
     * set columns, spacings and the render ratio
     */
    public void setData(int numColumns, int verticalSpacing, int horizontalSpacing, float ratio) {
        this.numColumns = numColumns;
        // Spacings are stored as given, in pixels, with no dp conversion.
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

    private boolean isDebug() {
        return DEBUG;
    }
}
