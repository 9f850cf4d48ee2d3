/*
 * Draws a Fresco image through its own matrix so it can be zoomed and panned. Each touch event
 * goes first to a scale detector, then to a gesture detector. Pinch, double tap and drag each
 * change the matrix, clamp it with fixBounds and redraw. The scale is read back from the matrix,
 * which holds all zoom state, and a new image or a finished load resets it to identity. While
 * zoomed, or with more than one finger down, the parent is asked not to intercept touches.
 */
package com.evmetro.znj.photo.preview.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 可缩放的图片: 双指缩放(1~3 倍), 双击放大/还原, 放大后可拖动; 单击回调 {@link OnPhotoTapListener}
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1.0F;
    private static final float MID_SCALE = 2.0F;
    private static final float MAX_SCALE = 3.0F;

    /**
     * Applied on top of the normal drawing in onDraw; identity means unzoomed.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for reading the matrix, reused so that each getScale call allocates nothing.
     */
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The product is clamped, then the factor is recomputed so that the new scale
                // lands exactly on the limit. Example: scale 2.5 and factor 1.4 give 3.5, which
                // clamps to 3, so the factor becomes 1.2.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                // Scaling about the focus point keeps the spot between the fingers still.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                invalidate();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so this view receives
                // the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnPhotoTapListener != null) {
                    // A size of 0 counts as 1 to avoid dividing by zero before layout. The tap is
                    // reported as a fraction of the view: a tap at 540,960 on a 1080x1920 view
                    // gives 0.5, 0.5.
                    float width = getWidth() > 0 ? getWidth() : 1;
                    float height = getHeight() > 0 ? getHeight() : 1;
                    mOnPhotoTapListener.onPhotoTap(PhotoDraweeView.this, e.getX() / width, e.getY() / height);
                    return true;
                }
                // Without a listener, the tap falls back to the normal click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2x the image jumps to 2x; from 2x up it returns to 1x. Example: at 2.4x
                // the factor is 1/2.4, which gives 1x around the tap point.
                float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                mMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                fixBounds();
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At base scale the scroll is left unhandled, so the pager gets the drag.
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                // The distances run from the new finger position back to the old one, so their
                // negatives move the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * 显示图片, 缩放还原
     */
    public void setPhotoUri(Uri uri) {
        mMatrix.reset();
        // The current controller is handed in so that Fresco can reuse it.
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Reset again when the final image arrives, so a zoom made while loading
                        // does not carry over.
                        mMatrix.reset();
                        invalidate();
                    }
                })
                .build());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    /**
     * 当前放大倍数
     */
    public float getScale() {
        // Reads only the X scale. The matrix only ever gets equal X and Y scaling and
        // translations, so X equals Y.
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 放大后不让图片边缘离开视图
     */
    private void fixBounds() {
        // Maps the view rectangle through the matrix to find where the image frame is drawn now.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // A gap on the left pulls the content left, and a gap on the right pushes it right.
        // Example: for a 1000 px view at 2x spanning 100..2100, dx = -100.
        if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector goes first, and handled is true if either detector used the event.
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled = mGestureDetector.onTouchEvent(event) || handled;
        ViewParent parent = getParent();
        if (parent != null) {
            // 放大时自己处理拖动, 不让外面的 ViewPager 翻页
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        // Falls back to normal view handling when neither detector used the event.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the matrix from affecting later drawing on the same canvas.
        int count = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
