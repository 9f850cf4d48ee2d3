/*
 * Full-screen image view that dims everything with translucent black and cuts rounded-rectangle
 * holes in that layer, so whatever lies below shows through only in the holes. Callers can build
 * each hole's rect with makeRectCenterWith, wrap it in a RoundRect with a radius, and pass the
 * list to setHoles, which triggers a redraw.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;

import java.util.List;

public class OverlayWithTransparentHoleImageView extends AppCompatImageView {

    public OverlayWithTransparentHoleImageView(Context context) {
        this(context, null);
    }

    public OverlayWithTransparentHoleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayWithTransparentHoleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer gives the view its own bitmap, so the CLEAR drawing in onDraw
            // erases to transparent pixels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Always takes the full screen size, ignoring the measure specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(DensityUtils.getScreenWidthPixel(getContext()), DensityUtils.getScreenHeightPixel(getContext()));
    }

    private List<RoundRect> mHoles;
    private Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a null or empty list, only the image itself is drawn and no dim layer is added.
        if (ListUtils.isEmpty(mHoles)) {
            return;
        }
        // The alpha 0xCC makes the black about 80% opaque. The xfermode is reset because the
        // previous draw left CLEAR set on this paint.
        mPaint.setColor(0xCC000000);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setXfermode(null);
        canvas.drawPaint(mPaint);

        for (int i = 0; i < mHoles.size(); i++) {
            RoundRect holeRect = mHoles.get(i);
            // CLEAR sets every pixel under the rounded rect to fully transparent.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRoundRect(holeRect.getRect(), holeRect.getRadius(), holeRect.getRadius(), mPaint);
        }

        buildDrawingCache();
    }


    public void setHoles(List<RoundRect> holes) {
        this.mHoles = holes;
        invalidate();
    }

    /**
     * Overwrites centerView with a width by height box around its old center and returns that same
     * object. Example: center (100,200) and size 40x20 give (80,190,120,210); an odd size loses
     * one pixel to integer halving. Below KitKat, with hasStatusBar set, the box moves up by the
     * status bar height.
     */
    public static Rect makeRectCenterWith(Context context, Rect centerView, int width, int height, boolean hasStatusBar) {
        int centerX = centerView.centerX();
        int centerY = centerView.centerY();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && hasStatusBar) {
            centerY -= BarUtils.getStatusBarHeight(context);
        }

        centerView.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        return centerView;
    }

    /**
     * Same as above, with hasStatusBar set to true.
     */
    public static Rect makeRectCenterWith(Context context, Rect centerView, int width, int height) {
        return makeRectCenterWith(context, centerView, width, height, true);
    }

    /**
     * Shape of one hole; getRect builds a new RectF from the four edges on every call.
     */
    public static class RoundRect {
        private float radius;
        public int left;
        public int top;
        public int right;
        public int bottom;

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public RectF getRect() {
            return new RectF(left, top, right, bottom);
        }

        public void setRect(Rect rect) {
            this.left = rect.left;
            this.top = rect.top;
            this.right = rect.right;
            this.bottom = rect.bottom;
        }
    }
}
