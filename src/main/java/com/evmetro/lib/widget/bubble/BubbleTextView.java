/*
 * Gives BabushkaText a bubble background. Attributes set the arrow and body sizes, and the
 * constructor widens the padding on the arrow side by the arrow's depth. Every size change
 * installs a new BubbleDrawable that covers the whole view. Because the drawable shrinks its body
 * by the same depth on the same side, the text stays inside the body rather than over the arrow.
 */
package com.evmetro.lib.widget.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evmetro.lib.R;
import com.evmetro.lib.widget.textview.BabushkaText;

/**
 * 气泡背景的多段文字，箭头那一边多留出箭头的空间
 */
public class BubbleTextView extends BabushkaText {

    private float mArrowWidth;
    private float mArrowHeight;
    private float mArrowPosition;
    private float mAngle;
    private int mBubbleColor;
    private boolean mArrowCenter;
    private BubbleDrawable.ArrowLocation mArrowLocation;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleTextView);
        // Defaults are in dp and converted to pixels: 12dp arrow width, 6dp arrow height, 15dp
        // arrow offset and a 3dp corner radius. At density 2 the default width is 24px.
        mArrowWidth = a.getDimension(R.styleable.BubbleTextView_bubble_arrowWidth, 12 * density);
        mArrowHeight = a.getDimension(R.styleable.BubbleTextView_bubble_arrowHeight, 6 * density);
        mArrowPosition = a.getDimension(R.styleable.BubbleTextView_bubble_arrowPosition, 15 * density);
        mAngle = a.getDimension(R.styleable.BubbleTextView_bubble_angle, 3 * density);
        mBubbleColor = a.getColor(R.styleable.BubbleTextView_bubble_color, 0xFFF5F5F5);
        mArrowCenter = a.getBoolean(R.styleable.BubbleTextView_bubble_arrowCenter, false);
        mArrowLocation = BubbleDrawable.ArrowLocation.mapIntToValue(
                a.getInt(R.styleable.BubbleTextView_bubble_arrowLocation, BubbleDrawable.ArrowLocation.TOP.ordinal()));
        a.recycle();
        // The extra space is added once, here, to the padding the layout gave, and is truncated to
        // whole pixels. A later setPadding call replaces it.
        int left = getPaddingLeft(), top = getPaddingTop(), right = getPaddingRight(), bottom = getPaddingBottom();
        switch (mArrowLocation) {
            case LEFT:
                left += (int) mArrowWidth;
                break;
            case RIGHT:
                right += (int) mArrowWidth;
                break;
            case TOP:
                top += (int) mArrowHeight;
                break;
            case BOTTOM:
                bottom += (int) mArrowHeight;
                break;
            default:
                break;
        }
        setPadding(left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is skipped. The rect starts at 0,0 with the view's size, so it
        // matches the bounds the background receives and onBoundsChange keeps it.
        if (w > 0 && h > 0) {
            setBackgroundDrawable(new BubbleDrawable.Builder()
                    .rect(new android.graphics.RectF(0, 0, w, h))
                    .arrowWidth(mArrowWidth)
                    .arrowHeight(mArrowHeight)
                    .arrowPosition(mArrowPosition)
                    .angle(mAngle)
                    .arrowCenter(mArrowCenter)
                    .arrowLocation(mArrowLocation)
                    .bubbleColor(mBubbleColor)
                    .build());
        }
    }
}
