/*
 * Draws an image centered horizontally with one line of text under it, plus an optional rounded
 * badge showing a count at the image's top-right corner, an optional small drawable to the right
 * of the text and an optional badge drawable over the corner. The constructor reads the attributes
 * and picks the badge text size from the badge radius. onMeasure sizes the badge from the count's
 * number of digits and works out where the badge text goes. onSizeChanged then places the image,
 * text and side drawables using those sizes, and onDraw paints them. The whole layout is shifted
 * down by half the badge height so the badge fits above the image.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.R;
import com.evmetro.lib.utils.DensityUtils;

/**
 * 图文组合
 */

public class ImageTextView extends View {
    
    /**
     * Smallest badge text size, and the size that the search in computeTextSize starts from.
     */
    private static final float MIN_TEXT_SIZE = 6f;
    // 图片
    private Drawable mDrawable;
    // 图文间距
    private int mImageTextSpacing = 10;
    // 图片宽度
    private int mImageWidth;
    // 图片高度
    private int mImageHeight;
    // 文字绘制x
    private float offsetX;
    // 文字绘制y
    private float offsetY;
    // 角标文字偏移x
    private int offsetXBadge;
    // 角标文字偏移y
    private int offsetYBadge;
    // 文字
    private String mText;
    // 文字大小
    private int mTextSize = 12;
    // 文字颜色
    private int mTextColor = 0xFF000000;
    // 角标文字
    private String mTextBadge;
    // 角标背景色半径
    private int mRadius = 0;
    // 角标背景色宽度
    private int mBadgeWidth;
    // 角标背景色高度
    private int mBadgeHeight;
    // 文本边界
    private Rect textBound;
    // 边框
    private final int BORDER_WIDTH = 3;
    /**
     * Badge count: above 99 it shows as "99+", and at 0 or below the badge text is empty.
     */
    private int mNumber = 0;
    // 显示边框
    private boolean mShowBorder = true;
    /**
     * Color of the badge's border ring and also of the badge number text.
     */
    private int mBorderColor = 0xFFFFFFFF;
    // 填充色
    private int mContentColor = 0xFFFF0000;
    /**
     * Paint for the main text; its font metrics are read once in the constructor.
     */
    private final Paint mPaint;
    /**
     * Paint for the badge border, fill and number; computeTextSize sets its text size.
     */
    private Paint mPaintBadge;
    /**
     * Measured width, recorded in onSizeChanged and used to center the image and the text.
     */
    private int mWidth;
    private boolean mShowBadge = false;
    /**
     * Gap between the text and the right-hand drawable. Field initializers run after the View
     * super constructor, so getContext() is already available here.
     */
    private int mDrawablePadding = DensityUtils.dpToPixel(getContext(), 3);
    // 文字右侧图片
    private Drawable mDrawableRight;
    /**
     * Width of the right-hand drawable; its height is taken from the text bounds in onSizeChanged.
     */
    private float mDrawableRightWidth = DensityUtils.dpToPixel(getContext(), 7);
    // 角标图片
    private Drawable mBadgeDrawable;

    /**
     * onMeasure uses descent minus ascent from these metrics as the height of the text line.
     */
    private final Paint.FontMetrics metrics;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * computeTextSize must run after mRadius is read, because it fits the badge digit to the
     * radius. It also creates textBound, which onMeasure and setNumber pass on as a scratch rect.
     */
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IMAGE_TEXT_VIEW_ATTRS,
                defStyleAttr, 0);
        mDrawable = array.getDrawable(R.styleable.IMAGE_TEXT_VIEW_ATTRS_src);
        mImageWidth = array.getDimensionPixelSize(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_image_width, 0);
        mImageHeight = array.getDimensionPixelSize(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_image_height, 0);
        mImageTextSpacing = array.getDimensionPixelSize(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_image_text_spacing, 0);
        mText = array.getString(R.styleable.IMAGE_TEXT_VIEW_ATTRS_text);
        mTextSize = array.getDimensionPixelSize(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_text_size, 0);
        mTextColor = array.getColor(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_text_color, mTextColor);
        mRadius = array.getDimensionPixelSize(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_badge_radius, mRadius);
        mShowBorder = array.getBoolean(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_show_border, true);
        mShowBadge = array.getBoolean(
                R.styleable.IMAGE_TEXT_VIEW_ATTRS_show_badge, false);
        mNumber = array.getInt(R.styleable.IMAGE_TEXT_VIEW_ATTRS_badge_number, 0);
        mDrawableRight = array.getDrawable(R.styleable.IMAGE_TEXT_VIEW_ATTRS_drawable_right);
        mBadgeDrawable = array.getDrawable(R.styleable.IMAGE_TEXT_VIEW_ATTRS_drawable_badge);
        array.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        // Metrics are taken after the size is set, so they match mTextSize.
        metrics = mPaint.getFontMetrics();

        mPaintBadge = new Paint();
        mPaintBadge.setAntiAlias(true);
        mPaintBadge.setTextSize(MIN_TEXT_SIZE);

        computeTextSize();
    }

    /**
     * Width is the spec size plus horizontal padding. Height is image plus spacing plus text line
     * plus half the badge. Example: radius 8 with a 3px border gives a badge height of 22; count
     * 42 gives a width of 8+22=30, and count 150 gives 12+22=34.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int borderWidth = mShowBorder ? 2 * BORDER_WIDTH : 0;
        mBadgeHeight = 2 * mRadius + borderWidth;
        if (mNumber > 99) {
            mBadgeWidth = (3 * mRadius / 2) + mBadgeHeight;
        } else if (mNumber > 9) {
            mBadgeWidth = mRadius + mBadgeHeight;
        } else {
            mBadgeWidth = mBadgeHeight;
        }
        // Runs after the badge width and height are updated, so the text offsets center within the
        // current badge size.
        getTextDrawingOffset(textBound);
        setMeasuredDimension(
                getPaddingLeft() + getPaddingRight() + MeasureSpec.getSize(widthMeasureSpec),
                (int) (getPaddingTop() + getPaddingBottom() + mImageHeight + mImageTextSpacing
                        + metrics.descent - metrics.ascent) + mBadgeHeight / 2);
    }

    private void getNumberText() {
        if (mNumber > 99) {
            mTextBadge = "99+";
        } else if (mNumber > 0) {
            mTextBadge = String.valueOf(mNumber);
        } else {
            mTextBadge = "";
        }
    }

    /**
     * Precondition: mDrawable and mText must be non-null here. Image and text are both centered
     * within the padded width. offsetY subtracts rect.top, which is negative for text above the
     * baseline, so the tops of the glyphs sit exactly spacing below the image once onDraw adds
     * half the badge height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();
        mDrawable.setBounds(
                (mWidth + getPaddingLeft() - getPaddingRight() - this.mImageWidth) / 2,
                getPaddingTop() + mBadgeHeight / 2,
                (mWidth + getPaddingLeft() - getPaddingRight() + this.mImageWidth) / 2,
                getPaddingTop() + this.mImageHeight + mBadgeHeight / 2);
        Rect rect = new Rect();
        this.mPaint.getTextBounds(this.mText, 0, this.mText.length(), rect);
        int textWidth = rect.width();
        offsetX = (mWidth + getPaddingLeft() - getPaddingRight() - textWidth) / 2;
        offsetY = getPaddingTop() + mImageHeight + mImageTextSpacing - rect.top;
        // Placed mDrawablePadding to the right of the text, with the same top as the text and the
        // same height as the text bounds.
        if (mDrawableRight != null) {
            mDrawableRight.setBounds((int) offsetX + textWidth + mDrawablePadding,
                    getPaddingTop() + mImageHeight + mBadgeHeight / 2 + mImageTextSpacing,
                    (int) (offsetX + textWidth + mDrawablePadding
                            + mDrawableRightWidth), getPaddingTop() + mImageHeight + mBadgeHeight / 2
                            + mImageTextSpacing + rect.height());
        }


        // The badge drawable is centered horizontally on the image's right edge and raised by a
        // third of its own height.
        if (mBadgeDrawable != null) {
            int width = mBadgeDrawable.getIntrinsicWidth();
            int height = mBadgeDrawable.getIntrinsicHeight();
            int top = mDrawable.getBounds().top - height / 3;
            int left = mDrawable.getBounds().right - width / 2;
            mBadgeDrawable.setBounds(left, top, left + width, top + height);
        }
    }

    /**
     * get the drawing offset
     */
    private void getTextDrawingOffset(Rect rect) {
        this.getNumberText();
        mPaintBadge.getTextBounds(mTextBadge, 0, mTextBadge.length(), rect);
        offsetXBadge = (int) (mBadgeWidth / 2 - rect.exactCenterX());
        offsetYBadge = (int) (mBadgeHeight / 2 - rect.exactCenterY());
    }

    /**
     * 自动匹配最合适的字体大小
     */
    private void computeTextSize() {
        float originTextSize = MIN_TEXT_SIZE;
        float badgeHeight = 2 * mRadius - 2;
        float badgeWidth = mRadius - 2 * 2;
        textBound = new Rect();

        mPaintBadge.getTextBounds("9", 0, 1, textBound);
        int textWidth = textBound.width();
        int textHeight = textBound.height();
        while (textWidth <= badgeWidth && textHeight <= badgeHeight) {
            originTextSize += 1;
            mPaintBadge.setTextSize(originTextSize);
            mPaintBadge.getTextBounds("9", 0, 1, textBound);
            textWidth = textBound.width();
            textHeight = textBound.height();
        }
        originTextSize -= 1;
        mPaintBadge.setTextSize(originTextSize);
    }

    /**
     * Painting order: image, badge pill, badge number, main text, right drawable, and the badge
     * drawable on top of everything.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
        if (mShowBadge) {
            Rect rect = mDrawable.getBounds();
            // With a border, a larger pill in mBorderColor is drawn first, then the fill inset by
            // BORDER_WIDTH on each side. Both start at the image's top-right corner, moved left
            // and up by the radius (plus the border for the outer pill).
            if (mShowBorder) {
                mPaintBadge.setColor(mBorderColor);
                RectF rect1 = new RectF(
                        rect.right - mRadius - BORDER_WIDTH,
                        rect.top - mRadius - BORDER_WIDTH,
                        rect.right - mRadius - BORDER_WIDTH
                                + mBadgeWidth,
                        rect.top - mRadius - BORDER_WIDTH
                                + mBadgeHeight);
                canvas.drawRoundRect(rect1, mRadius + BORDER_WIDTH,
                        mRadius + BORDER_WIDTH, mPaintBadge);
                mPaintBadge.setColor(mContentColor);
                RectF rect2 = new RectF(
                        rect.right - mRadius,
                        rect.top - mRadius,
                        rect.right - mRadius - BORDER_WIDTH * 2
                                + mBadgeWidth,
                        rect.top - mRadius - BORDER_WIDTH
                                * 2 + mBadgeHeight
                );
                canvas.drawRoundRect(rect2, mRadius, mRadius,
                        mPaintBadge);
            } else {
                mPaintBadge.setColor(mContentColor);
                RectF rect1 = new RectF(
                        rect.right - mRadius,
                        rect.top - mRadius,
                        rect.right - mRadius + mBadgeWidth,
                        rect.top - mRadius + mBadgeHeight);
                canvas.drawRoundRect(rect1, mRadius, mRadius,
                        mPaintBadge);
            }
            // The number uses the border color and is placed at the pill's origin plus the
            // centering offsets from getTextDrawingOffset.
            mPaintBadge.setColor(mBorderColor);
            canvas.drawText(mTextBadge, offsetXBadge
                            + rect.right - mRadius - (mShowBorder ? BORDER_WIDTH : 0),
                    offsetYBadge + rect.top - mRadius - (!mShowBorder ? 0 : BORDER_WIDTH), mPaintBadge);
        }
        // Shifted down by half the badge height to match the image.
        canvas.drawText(mText, offsetX, offsetY + mBadgeHeight / 2, mPaint);
        if (mDrawableRight != null) {
            mDrawableRight.draw(canvas);
        }
        if (mBadgeDrawable != null) {
            mBadgeDrawable.draw(canvas);
        }
    }


    /**
     * Uses Context.getDrawable on API 21 and above, and the Resources call below that. It only
     * requests a redraw; bounds are assigned in onSizeChanged.
     */
    public void setImageResource(int id) {
        if (Build.VERSION.SDK_INT >= 21) {
            mDrawable = getContext().getDrawable(id);
        } else {
            mDrawable = getResources().getDrawable(id);
        }
        invalidate();
    }

    /**
     * Requests a layout so measurement runs again for the new text.
     */
    public void setText(String text) {
        this.mText = text;
        requestLayout();
    }

    /**
     * Returns early when the state does not change, avoiding a redundant redraw.
     */
    public void showBadge(boolean isShow) {
        if (isShow == this.mShowBadge) {
            return;
        }
        this.mShowBadge = isShow;
        invalidate();
    }


    /**
     * Recomputes the badge text right away, then requests a layout because the badge width depends
     * on the number of digits.
     */
    public void setNumber(int number) {
        this.mNumber = number;
        getTextDrawingOffset(textBound);
        requestLayout();
    }
}
