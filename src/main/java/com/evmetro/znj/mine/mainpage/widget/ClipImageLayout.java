/*
 * Lets the user drag and pinch a bitmap under a fixed square crop box, then clip() renders the
 * box's content as a new square bitmap. One Matrix holds the placement: layout fits it once per
 * bitmap, gestures post changes onto it, and clip() draws through it. The overlay and clip() share
 * clipRect(), so the mask, the border and the crop always agree.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.utils.DensityUtils;

/**
 * 裁剪头像：图片可拖动、双指缩放，中间的正方形框内为裁剪结果，框外加半透明遮罩
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView mImageView;
    private final BorderView mBorderView;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Gap on each side of the box: a 1080 px width with 60 px padding gives a 960 px square.
     */
    private final int mHorizontalPadding;
    private Bitmap mBitmap;
    private float mLastX;
    private float mLastY;
    /**
     * Cleared by setImageBitmap so the next layout fits the new bitmap once; later layouts leave
     * the user's adjustments alone.
     */
    private boolean mInitialized;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = DensityUtils.dpToPixel(context, 20);
        mImageView = new ImageView(context);
        // The MATRIX scale type is needed for setImageMatrix to control drawing.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBorderView = new BorderView(context);
        addView(mBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom accumulates about the fingers' midpoint with no bounds, so the image can
                // end up smaller than the box.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                mImageView.setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        mInitialized = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mInitialized && mBitmap != null && getWidth() > 0) {
            fitToClipRect();
            mInitialized = true;
        }
    }

    /**
     * 初始时让图片刚好盖住裁剪框并居中
     */
    private void fitToClipRect() {
        RectF clip = clipRect();
        // Taking the larger ratio makes the image cover the box: a 2000x1000 bitmap in a 960 box
        // uses max(0.48, 0.96) = 0.96, giving 1920x960.
        float scale = Math.max(clip.width() / mBitmap.getWidth(), clip.height() / mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        // Centred in the view like the box, so for a 1080x1920 view the offsets are -420 and 480,
        // which is the box's top.
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2,
                (getHeight() - mBitmap.getHeight() * scale) / 2);
        mImageView.setImageMatrix(mMatrix);
    }

    private RectF clipRect() {
        float size = getWidth() - 2 * mHorizontalPadding;
        float top = (getHeight() - size) / 2;
        return new RectF(mHorizontalPadding, top, mHorizontalPadding + size, top + size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch; the last point updates on every move, so
                // panning resumes from there.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    mImageView.setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * @return 裁剪框内的图片
     */
    public Bitmap clip() {
        RectF clip = clipRect();
        // The result is sized in view pixels, not bitmap pixels, and is at least 1 because
        // Bitmap.createBitmap rejects a zero size.
        int size = Math.max(1, Math.round(clip.width()));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the box's corner and drawing with the on-screen matrix reproduces what is
        // visible inside the box; without a bitmap the result stays transparent.
        canvas.translate(-clip.left, -clip.top);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    private class BorderView extends View {
        private final Paint mMaskPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BorderView(Context context) {
            super(context);
            mMaskPaint.setColor(Color.parseColor("#AA000000"));
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(DensityUtils.dpToPixel(context, 1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF clip = clipRect();
            Path path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // The inner rect's opposite winding leaves a hole under the default non-zero fill, so
            // the mask covers only the area outside the box.
            path.addRect(clip, Path.Direction.CCW);
            canvas.drawPath(path, mMaskPaint);
            canvas.drawRect(clip, mBorderPaint);
        }
    }
}
