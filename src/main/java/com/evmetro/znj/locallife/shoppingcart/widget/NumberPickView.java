/*
 * Draws a compact quantity stepper: a rounded outlined box holding a minus icon, a divider, a
 * blank middle cell where the current number is painted, another divider and a plus icon. Taps on
 * the icons move mCurrentNum between mMinLimit and the smaller of mMaxCount and mMaxLimit. Each
 * tap reports the step to the registered listener, swaps enabled or disabled icons through
 * setState, and shows a toast when a bound is hit. Every size and offset comes from the row height
 * chosen in onMeasure, which onLayout and dispatchDraw reuse.
 */
package com.evmetro.znj.locallife.shoppingcart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

/**
 * 加减按钮
 */
public class NumberPickView extends ViewGroup {

    private static final int NUMBER_COLOR = 0xff333333;
    private static final int STROKE_COLOR = 0xffe1e1e1;
    private static final int STROKE_WIDTH = 2;

    /**
     * These are instance fields rather than static constants because each needs the view's Context
     * for the dp-to-pixel conversion; they are set once the superclass constructor has run.
     */
    private final float NUMBER_SIZE = DensityUtils.dpToPixel(getContext(), 12);

    private final int CORNER_RADIUS = DensityUtils.dpToPixel(getContext(), 2);

    private final int DEFAULT_HEIGHT = DensityUtils.dpToPixel(getContext(), 23);

    /**
     * Inner row height in pixels, set in onMeasure and read by onLayout and dispatchDraw; it
     * excludes the stroke padding added to the measured height.
     */
    private int height;

    /**
     * The upper bound is always Math.min(mMaxCount, mMaxLimit); all four values start at 1, so
     * both buttons sit at their bound until the setters widen the range.
     */
    private int mCurrentNum = 1;
    private int mMaxCount = 1;
    private int mMinLimit = 1;
    private int mMaxLimit = 1;

    private Paint mPaint;

    private View mLineLeft;
    private View mLineRight;
    ImageView mMinusView;
    ImageView mPlusView;

    public NumberPickView(Context context) {
        this(context, null);
    }

    public NumberPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewUtils.setBackgroundDrawable(this, DrawableUtils.makeRoundDrawable(0, STROKE_COLOR, STROKE_WIDTH, CORNER_RADIUS, AwesomeTextView.ViewGroupPosition.SOLO));
        mMinusView = new ImageView(getContext());
        mMinusView.setImageResource(R.drawable.ic_minus_disable);
        mMinusView.setScaleType(ImageView.ScaleType.CENTER);
        mMinusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count only moves when a listener is registered, since the decrement sits
                // inside the null check; icons and the redraw are refreshed either way.
                if (mCurrentNum > mMinLimit) {
                    if (mOnNumberChangedListener != null) {
                        mCurrentNum--;
                        // Passes the old value, one above the new one, and then the new value; for
                        // example, 3 becoming 2 gives the listener (3, 2).
                        mOnNumberChangedListener.OnPreChangedListener(mCurrentNum + 1, mCurrentNum);
                    }
                    setState();
                    postInvalidate();
                } else {
                    mMinusView.setImageResource(R.drawable.ic_minus_disable);
                    // A toast appears only when the values are consistent and the floor is above
                    // 1, so a plain floor of 1 stays silent.
                    if (isNormalState() && mCurrentNum == mMinLimit && mMinLimit > 1) {
                        ToastUtil.showShortToast(R.string.cart_min_limit, mMinLimit);
                    }
                }
            }
        });
        addView(mMinusView);

        mLineLeft = new View(getContext());
        mLineLeft.setBackgroundColor(STROKE_COLOR);
        // The same two-pixel-wide params object is shared by both dividers; their real bounds are
        // set in onLayout.
        LayoutParams params = new LayoutParams(STROKE_WIDTH, LayoutParams.MATCH_PARENT);
        addView(mLineLeft, params);

        mLineRight = new View(getContext());
        mLineRight.setBackgroundColor(STROKE_COLOR);
        addView(mLineRight, params);

        mPlusView = new ImageView(getContext());
        mPlusView.setImageResource(R.drawable.ic_plus_disable);
        mPlusView.setScaleType(ImageView.ScaleType.CENTER);
        mPlusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ceiling is whichever of mMaxCount and mMaxLimit is lower; for example, count
                // 10 and limit 5 stop at 5.
                if (mCurrentNum < Math.min(mMaxCount, mMaxLimit)) {
                    if (mOnNumberChangedListener != null) {
                        mCurrentNum++;
                        mOnNumberChangedListener.OnPreChangedListener(mCurrentNum - 1, mCurrentNum);
                    }
                    setState();
                    postInvalidate();
                } else {
                    mPlusView.setImageResource(R.drawable.ic_plus_disable);
                    if (isNormalState() && mCurrentNum == Math.min(mMaxCount, mMaxLimit)) {
                        // Picks the message by which bound applied: if mMaxLimit is lower or
                        // equal, the toast names that limit; otherwise mMaxCount was binding and
                        // the other message is shown.
                        if (mMaxLimit <= mMaxCount) {
                            ToastUtil.showShortToast(R.string.cart_max_limit, mMaxLimit);
                        } else {
                            ToastUtil.showShortToast(R.string.cart_max_mount);
                        }
                    }
                }
            }
        });
        addView(mPlusView);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(NUMBER_SIZE);
        mPaint.setColor(NUMBER_COLOR);
    }

    /**
     * Each button shows disabled at its own bound and enabled otherwise. Both show disabled when
     * isNormalState finds the values inconsistent, for example a current number above the ceiling
     * after setMaxCount lowered it.
     */
    private void setState() {
        if (!isNormalState()) {
            mMinusView.setImageResource(R.drawable.ic_minus_disable);
            mPlusView.setImageResource(R.drawable.ic_plus_disable);
            return;
        }

        if (mCurrentNum == mMinLimit) {
            mMinusView.setImageResource(R.drawable.ic_minus_disable);
        } else {
            mMinusView.setImageResource(R.drawable.ic_minus_enable);
        }

        if (mCurrentNum == Math.min(mMaxCount, mMaxLimit)) {
            mPlusView.setImageResource(R.drawable.ic_plus_disable);
        } else {
            mPlusView.setImageResource(R.drawable.ic_plus_enable);
        }
    }

    /**
     * Requires a floor of at least 1 and a current number between the floor and the ceiling
     * inclusive; taps still run when this is false, but no toast is shown.
     */
    private boolean isNormalState() {
        //所有值合法才允许操作咯
        return (mMinLimit >= 1 && mCurrentNum >= mMinLimit && mCurrentNum <= Math.min(mMaxCount, mMaxLimit));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height spec the view falls back to 23dp; the width spec is not used for
        // the result.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = DEFAULT_HEIGHT;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Width is a number cell 1.5 rows wide, plus two square button cells, plus stroke padding.
        // For example, height 46 gives 69 + 92 + 8 = 169 wide and 46 + 4 = 50 high.
        int width = height * 3 / 2 + height * 2 + (STROKE_WIDTH + 2) * 2;
        setMeasuredDimension(width, height + (STROKE_WIDTH + 2));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children run left to right from x = STROKE_WIDTH. With height 46, the minus spans 2 to
        // 48, the left divider 48 to 50, the number gap 50 to 119, the right divider 119 to 121
        // and the plus 121 to 167.
        mMinusView.layout(STROKE_WIDTH, STROKE_WIDTH, STROKE_WIDTH + height, STROKE_WIDTH + height);
        mLineLeft.layout(STROKE_WIDTH + height, STROKE_WIDTH, STROKE_WIDTH + height + STROKE_WIDTH, STROKE_WIDTH + height);
        mLineRight.layout(STROKE_WIDTH + height + STROKE_WIDTH + height * 3 / 2, STROKE_WIDTH, STROKE_WIDTH + height + STROKE_WIDTH + height * 3 / 2 + STROKE_WIDTH, STROKE_WIDTH + height);
        mPlusView.layout(STROKE_WIDTH + height + STROKE_WIDTH + height * 3 / 2 + STROKE_WIDTH, STROKE_WIDTH, STROKE_WIDTH + height + STROKE_WIDTH + height * 3 / 2 + STROKE_WIDTH + height, STROKE_WIDTH + height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        Rect bounds = new Rect();
        String numberStr = String.valueOf(mCurrentNum);
        mPaint.getTextBounds(numberStr, 0, numberStr.length(), bounds);
        // x centres the text bounds in the number cell, and y puts the middle of the glyph box at
        // mid-height. For example, measured height 50 with bounds top -9 and bottom 0 gives a
        // baseline of 29.
        int x = (height * 3 / 2 - bounds.width()) / 2;
        int y = (getMeasuredHeight() - bounds.top - bounds.bottom) / 2;
        // Shifts to the left edge of the number cell, just after the minus button and left
        // divider.
        canvas.translate(STROKE_WIDTH + height + STROKE_WIDTH, 0);
        canvas.drawText(numberStr, x, y, mPaint);
        canvas.restore();
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
        // The bound setters only redraw; icon states are not recomputed until the next
        // setCurrentNum or tap.
        invalidate();
    }

    public void setMinLimit(int minLimit) {
        // 最小购买量至少为1
        this.mMinLimit = Math.max(minLimit, 1);
        invalidate();
    }

    public void setMaxLimit(int maxLimit) {
        // Zero falls back to the current mMaxCount, so setMaxCount has to be called first; calling
        // it later leaves the limit at the old count.
        this.mMaxLimit = maxLimit != 0 ? maxLimit : this.mMaxCount;
        invalidate();
    }

    public int getCurrentNum() {
        return mCurrentNum;
    }

    /**
     * Stores the value without clamping; unlike taps, it reports through OnAfterChangedListener
     * only.
     */
    public void setCurrentNum(int currentNum) {
        this.mCurrentNum = currentNum;
        setState();
        invalidate();
        if (mOnNumberChangedListener != null) {
            mOnNumberChangedListener.OnAfterChangedListener(mCurrentNum);
        }
    }

    public interface OnNumberChangedListener {
        /**
         * 值改变之前调用
         */
        boolean OnPreChangedListener(int oldValue, int newValue);

        /**
         * 值改变完成后调用
         */
        void OnAfterChangedListener(int value);
    }

    private OnNumberChangedListener mOnNumberChangedListener;

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        mOnNumberChangedListener = listener;
    }

    /**
     * Programmatic taps go through the same click handlers, including their bound checks and
     * toasts.
     */
    public void performLeftClick() {
        if (mMinusView != null) {
            mMinusView.performClick();
        }
    }

    public void performRightClick() {
        if (mPlusView != null) {
            mPlusView.performClick();
        }
    }

}
