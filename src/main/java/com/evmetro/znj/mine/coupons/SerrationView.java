/*
 * Paints a strip with a left-to-right gradient background and a column of nine half-discs on its
 * left edge, filled with bgColor so they look like notches cut into a coupon. The constructor
 * reads the two gradient colors and the disc color from styled attributes. setBackground replaces
 * the gradient using color resource ids, and setBgCircleColor changes the disc paint and redraws.
 * onDraw sizes the discs from the current height every time, so they always fill the height
 * between the top and bottom padding bands.
 */
package com.evmetro.znj.mine.coupons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class SerrationView extends View {
    /**
     * The 43 in onDraw is tied to this count: 9 diameters of 3 units plus 8 gaps of 2 units make
     * 43 units.
     */
    public static final int COUNT = 9;
    private final int BORDER = 2;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF rectF = new RectF();
    private int bgColor = Util.resolveColor(R.color.bg_color_f5f5f5_white);

    public SerrationView(Context context) {
        this(context, null);
    }

    public SerrationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SerrationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int[] colors = new int[]{-1, -1};
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SerrationView, defStyle, 0);
        try {
            // Styleable index 2 is the gradient start, index 1 the gradient end and index 0 the
            // disc color. Both gradient colors default to white.
            colors[0] = typedArray.getColor(2, Color.WHITE);
            bgColor = typedArray.getColor(0, bgColor);
            colors[1] = typedArray.getColor(1, Color.WHITE);
            mPaint.setColor(bgColor);
            Drawable bg = DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            ViewUtils.setBackgroundDrawable(this, bg);
        } finally {
            typedArray.recycle();
        }
    }

    public void setBackground(int[] colorArray) {
        // An empty array is ignored and the current background stays. Each entry is a color
        // resource id, resolved before the gradient is built.
        if (colorArray.length == 0) return;
        int[] tempColorResId = new int[colorArray.length];
        for (int i = 0; i < tempColorResId.length; i++) {
            tempColorResId[i] = Util.resolveColor(colorArray[i]);
        }
        Drawable bg = DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                tempColorResId);
        ViewUtils.setBackgroundDrawable(this, bg);
    }

    public void setBgCircleColor(int colorRes) {
        // The value is given to the paint as it is, with no resource lookup.
        bgColor = colorRes;
        mPaint.setColor(bgColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float topPadding = 2;
        float bottomPadding = 2;
        int topPaddingPixel = DensityUtils.dpToPixel(getContext(), topPadding);
        int bottomPaddingPixel = DensityUtils.dpToPixel(getContext(), bottomPadding);
        float h = 43.f;
        float x = 3.0f;
        // Splits the height between the 2dp top and bottom bands into 43 units. At density 2.0 a
        // 94-pixel view leaves 86 pixels, so t is 2, each disc is 6 pixels across and each gap is
        // 4 pixels.
        float t = (getHeight() - topPaddingPixel - bottomPaddingPixel) / h;
        float startDeltaZero = t * x / 2;
        float deltaW = startDeltaZero * 2;
        float space = t * 2;
        float startPosition = topPaddingPixel;
        canvas.save();
        // Shifting left by one radius puts each disc's centre on the left edge, so only its right
        // half lies inside the view.
        canvas.translate(-startDeltaZero, 0);
        for (int i = 0; i < COUNT; i++) {
            rectF.set(0, startPosition, startDeltaZero * 2, startPosition + deltaW);
            // Sweeping 180 degrees clockwise from -90, which is the top, fills the right half of
            // the oval as a wedge from the centre.
            canvas.drawArc(rectF, -90, 180, true, mPaint);
            startPosition = startPosition + deltaW + space;
        }
        // Undoes the translation so that later drawing is not shifted.
        canvas.restore();
    }
}
