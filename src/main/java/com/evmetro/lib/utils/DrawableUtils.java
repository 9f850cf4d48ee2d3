/*
 * Builds drawables in code: dots, rounded rectangles with optional solid or dashed strokes, state
 * lists, lines and dividers, plus TextView compound drawables. The rounded-rect overloads all
 * funnel into makeRoundDrawable(color, radius, position). That method uses cornerRadii to round
 * only the corners on the outer side of a view's position in a group. The stroke variants add a
 * stroke on top, and getStateListDrawable builds three of them for the disabled, active and normal
 * states.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView.ViewGroupPosition;

/**
 * 用代码生成的背景、分割线、圆角等 Drawable
 */
public class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * 指定直径的圆点
     */
    public static Drawable make(int size, int color) {
        // An oval with an equal setSize becomes a circle whose intrinsic diameter is size.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * 四角同一圆角的纯色背景
     */
    public static GradientDrawable makeRoundDrawable(int color, int radius) {
        // SOLO rounds all four corners.
        return makeRoundDrawable(color, radius, ViewGroupPosition.SOLO);
    }

    /**
     * 纯色背景，按在一组视图中的位置只给外侧的角加圆角
     */
    public static GradientDrawable makeRoundDrawable(int color, int radius, ViewGroupPosition position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(cornerRadii(radius, position));
        return drawable;
    }

    /**
     * 指定宽高的圆角纯色块
     */
    public static GradientDrawable makeRoundDrawable(int color, int width, int height, int radius) {
        GradientDrawable drawable = makeRoundDrawable(color, radius);
        // setSize gives the drawable an intrinsic size; without it, a GradientDrawable has no
        // intrinsic size and simply fills its bounds.
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * 带描边的圆角背景
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int radius,
                                                     ViewGroupPosition position) {
        // A dash width of 0 gives a solid stroke.
        return makeRoundDrawable(fillColor, strokeColor, strokeWidth, 0, radius, position);
    }

    /**
     * 带描边的圆角背景，dashWidth 大于 0 时描边为虚线
     */
    public static GradientDrawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int dashWidth,
                                                     int radius) {
        return makeRoundDrawable(fillColor, strokeColor, strokeWidth, dashWidth, radius, ViewGroupPosition.SOLO);
    }

    public static GradientDrawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int dashWidth,
                                                     int radius, ViewGroupPosition position) {
        GradientDrawable drawable = makeRoundDrawable(fillColor, radius, position);
        // dashWidth is used for both the dash and the gap, so 4 means 4 px on and 4 px off; 0
        // draws a solid line.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashWidth);
        return drawable;
    }

    /**
     * 普通、按下/选中、不可用三种状态的背景
     */
    public static StateListDrawable getStateListDrawable(int defaultFillColor, int activeFillColor, int disabledFillColor,
                                                         int defaultEdgeColor, int activeEdgeColor, int disabledEdgeColor,
                                                         int strokeWidth, int cornerRadius, ViewGroupPosition position,
                                                         boolean roundedCorners) {
        // When roundedCorners is false the radius is 0, and position no longer affects the shape.
        int radius = roundedCorners ? cornerRadius : 0;
        Drawable disabled = makeRoundDrawable(disabledFillColor, disabledEdgeColor, strokeWidth, radius, position);
        Drawable active = makeRoundDrawable(activeFillColor, activeEdgeColor, strokeWidth, radius, position);
        Drawable normal = makeRoundDrawable(defaultFillColor, defaultEdgeColor, strokeWidth, radius, position);

        StateListDrawable drawable = new StateListDrawable();
        // The first matching state wins. Not-enabled is checked first, and the empty state set,
        // added last, is the fallback.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        drawable.addState(new int[]{android.R.attr.state_pressed}, active);
        drawable.addState(new int[]{android.R.attr.state_selected}, active);
        drawable.addState(new int[]{android.R.attr.state_checked}, active);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * 指定宽高的矩形色块(线或间隔)
     */
    public static ShapeDrawable makeLine(int width, int height, int color) {
        // RectShape fills with the paint colour; the intrinsic sizes decide the drawable's size
        // wherever the host relies on them.
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }

    /**
     * 指定粗细的线
     */
    public static ShapeDrawable makeLine(int size, int color) {
        // Gives a square of size x size.
        return makeLine(size, size, color);
    }

    /**
     * 列表分割线，size 为线的粗细(宽和高)
     */
    public static Drawable makeDivider(int size, int color) {
        // Both width and height equal size, so the same drawable serves for horizontal or vertical
        // dividers.
        return makeLine(size, size, color);
    }

    /**
     * 水平分割线：高 height，左右各缩进 leftInset、rightInset
     */
    public static Drawable makeDividerHorizontal(int height, int leftInset, int rightInset, int color) {
        // No intrinsic width is set, so the width follows the bounds the host gives it.
        ShapeDrawable line = new ShapeDrawable(new RectShape());
        line.getPaint().setColor(color);
        line.setIntrinsicHeight(height);
        // The insets shrink the drawn line horizontally within those bounds.
        return new InsetDrawable(line, leftInset, 0, rightInset, 0);
    }

    public static GradientDrawable makeGradientDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static void setTextViewLeftDrawable(TextView textView, int resId) {
        // The array is ordered left, top, right, bottom; the three sides not being set are passed
        // back unchanged.
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(load(textView, resId), drawables[1], drawables[2], drawables[3]);
    }

    public static void setTextViewTopDrawable(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], load(textView, resId), drawables[2], drawables[3]);
    }

    public static void setTextViewRightDrawable(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], load(textView, resId), drawables[3]);
    }

    private static Drawable load(TextView textView, int resId) {
        // A resId of 0 clears that side.
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        if (drawable != null) {
            // Sets the bounds to the intrinsic size, so the drawable has a drawing area even
            // outside the WithIntrinsicBounds setter.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 左上、右上、右下、左下四角的圆角半径(每角两个值)
     */
    private static float[] cornerRadii(float r, ViewGroupPosition position) {
        float tl = 0, tr = 0, br = 0, bl = 0;
        // A null position is treated as SOLO.
        switch (position == null ? ViewGroupPosition.SOLO : position) {
            case SOLO:
                tl = tr = br = bl = r;
                break;
            case TOP:
                tl = tr = r;
                break;
            case BOTTOM:
                bl = br = r;
                break;
            case START:
            case LEFT:
                tl = bl = r;
                break;
            case END:
            case RIGHT:
                tr = br = r;
                break;
            // Middle positions, and any other value, keep square corners.
            case MIDDLE_HORI:
            case MIDDLE_VERT:
            default:
                break;
        }
        // Example: TOP with r = 8 gives {8,8,8,8,0,0,0,0}.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }
}
