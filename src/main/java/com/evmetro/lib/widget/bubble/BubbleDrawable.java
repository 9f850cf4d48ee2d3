/*
 * Fills one path, made of a rounded rectangle plus a triangular arrow on one side, with a single
 * anti-aliased paint whose colour comes from the builder. Builder collects the sizes in pixels,
 * and build() copies them into final fields. Only the rectangle can change later, when
 * onBoundsChange replaces it. draw() rebuilds the path from the current rectangle on every call,
 * so the shape always follows that rectangle.
 */
package com.evmetro.lib.widget.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 带箭头的圆角气泡背景
 */
public class BubbleDrawable extends Drawable {

    public enum ArrowLocation {
        LEFT, RIGHT, TOP, BOTTOM;

        /**
         * Maps an ordinal to a location: 0 is LEFT, 1 RIGHT, 2 TOP and 3 BOTTOM. Any value outside
         * that range falls back to LEFT.
         */
        static ArrowLocation mapIntToValue(int value) {
            ArrowLocation[] values = values();
            return value >= 0 && value < values.length ? values[value] : LEFT;
        }
    }

    public enum BubbleType {
        COLOR
    }

    private final RectF mRect;
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mArrowWidth;
    private final float mAngle;
    private final float mArrowHeight;
    private final float mArrowPosition;
    private final boolean mArrowCenter;
    private final ArrowLocation mArrowLocation;

    private BubbleDrawable(Builder builder) {
        // The builder's RectF is copied, so later changes to it do not move the bubble. With no
        // rect, the empty one is filled from the first bounds.
        mRect = builder.rect != null ? new RectF(builder.rect) : new RectF();
        mArrowWidth = builder.arrowWidth;
        mAngle = builder.angle;
        mArrowHeight = builder.arrowHeight;
        mArrowPosition = builder.arrowPosition;
        mArrowCenter = builder.arrowCenter;
        mArrowLocation = builder.arrowLocation;
        mPaint.setColor(builder.bubbleColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The builder rectangle is kept unless it is empty or larger than the new bounds in either
        // direction. For example, a 200x100 rect with 150x300 bounds is 50 too wide, so it becomes
        // the bounds. A smaller rect keeps its own origin.
        if (mRect.isEmpty() || mRect.width() > bounds.width() || mRect.height() > bounds.height()) {
            mRect.set(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        buildPath();
        canvas.drawPath(mPath, mPaint);
    }

    private float arrowOffset(float length) {
        // Returns the arrow's start along its side. When centred, a 200-wide rect with an arrow
        // width of 25 gives (200 - 25) / 2 = 87.5; otherwise it is the fixed arrowPosition from
        // the left or top edge.
        return mArrowCenter ? (length - mArrowWidth) / 2 : mArrowPosition;
    }

    /**
     * 气泡主体（去掉箭头占的一边）加上一个三角形箭头
     */
    private void buildPath() {
        mPath.reset();
        // The body is a copy of the rectangle pulled in on the arrow side by the arrow's depth, so
        // the tip reaches the outer edge. The depth is the width for LEFT and RIGHT and the height
        // for TOP and BOTTOM.
        RectF body = new RectF(mRect);
        switch (mArrowLocation) {
            case LEFT:
                body.left += mArrowWidth;
                break;
            case RIGHT:
                body.right -= mArrowWidth;
                break;
            case TOP:
                body.top += mArrowHeight;
                break;
            case BOTTOM:
                body.bottom -= mArrowHeight;
                break;
            default:
                break;
        }
        mPath.addRoundRect(body, mAngle, mAngle, Path.Direction.CW);
        Path arrow = new Path();
        // Each triangle has its base on the body edge and its tip on the outer edge. For example,
        // TOP with rect 0,0,200,100, a 25 by 25 arrow and centring gives (87.5,25), (100,0) and
        // (112.5,25). For LEFT and RIGHT the base runs vertically over arrowHeight.
        switch (mArrowLocation) {
            case LEFT: {
                float top = mRect.top + arrowOffset(mRect.height());
                arrow.moveTo(body.left, top);
                arrow.lineTo(mRect.left, top + mArrowHeight / 2);
                arrow.lineTo(body.left, top + mArrowHeight);
                break;
            }
            case RIGHT: {
                float top = mRect.top + arrowOffset(mRect.height());
                arrow.moveTo(body.right, top);
                arrow.lineTo(mRect.right, top + mArrowHeight / 2);
                arrow.lineTo(body.right, top + mArrowHeight);
                break;
            }
            case TOP: {
                float left = mRect.left + arrowOffset(mRect.width());
                arrow.moveTo(left, body.top);
                arrow.lineTo(left + mArrowWidth / 2, mRect.top);
                arrow.lineTo(left + mArrowWidth, body.top);
                break;
            }
            case BOTTOM: {
                float left = mRect.left + arrowOffset(mRect.width());
                arrow.moveTo(left, body.bottom);
                arrow.lineTo(left + mArrowWidth / 2, mRect.bottom);
                arrow.lineTo(left + mArrowWidth, body.bottom);
                break;
            }
            default:
                break;
        }
        arrow.close();
        mPath.addPath(arrow);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the rectangle truncated to whole pixels, so a builder without a
        // rect reports 0 until bounds arrive.
        return (int) mRect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) mRect.height();
    }

    public static class Builder {
        private RectF rect;
        /**
         * Defaults are raw pixel values with no density scaling; the colour defaults to opaque
         * white and the arrow to the LEFT side.
         */
        private float arrowWidth = 25;
        private float angle = 20;
        private float arrowHeight = 25;
        private float arrowPosition = 50;
        private int bubbleColor = 0xFFFFFFFF;
        private BubbleType bubbleType = BubbleType.COLOR;
        private ArrowLocation arrowLocation = ArrowLocation.LEFT;
        private boolean arrowCenter;

        public Builder rect(RectF rect) {
            this.rect = rect;
            return this;
        }

        public Builder arrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder angle(float angle) {
            this.angle = angle;
            return this;
        }

        public Builder arrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        /**
         * 箭头离气泡左边（或上边）的距离；arrowCenter 为 true 时不用
         */
        public Builder arrowPosition(float arrowPosition) {
            this.arrowPosition = arrowPosition;
            return this;
        }

        public Builder bubbleColor(int bubbleColor) {
            this.bubbleColor = bubbleColor;
            bubbleType(BubbleType.COLOR);
            return this;
        }

        public Builder bubbleType(BubbleType bubbleType) {
            this.bubbleType = bubbleType;
            return this;
        }

        public Builder arrowLocation(ArrowLocation arrowLocation) {
            this.arrowLocation = arrowLocation;
            return this;
        }

        public Builder arrowCenter(boolean arrowCenter) {
            this.arrowCenter = arrowCenter;
            return this;
        }

        public BubbleDrawable build() {
            return new BubbleDrawable(this);
        }
    }
}
