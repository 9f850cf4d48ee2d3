/*
 * Styled text view whose fill, text and edge colors each have a default, active and disabled
 * value. The constructor reads XML attributes and copies the default color into any active or
 * disabled slot left at zero. It then calls updateTextViewState, which rebuilds the text color
 * state list and the background drawable from the current fields. Every color setter,
 * setViewGroupPosition and build(Builder) change fields and then make the same call, so the
 * drawables match the fields after each call. In TOGGLE mode a press flips the selected state, and
 * setSelected passes each request to an optional OnCheckedChangedListener.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.lib.R;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;

public class AwesomeTextView extends TextImageView {

    /**
     * Values of the button_mode attribute: REGULAR leaves touch handling to the superclass, while
     * TOGGLE also flips the selected state on each press.
     */
    public static final int REGULAR = 0;
    public static final int TOGGLE = 1;

    /**
     * Passed to DrawableUtils on every rebuild; setViewGroupPosition triggers a rebuild, but
     * assigning this package-visible field directly does not.
     */
    ViewGroupPosition viewGroupPosition = ViewGroupPosition.SOLO;

    /**
     * Colors for the default, active and disabled states; after the constructor, a zero active or
     * disabled slot has already been replaced by the matching default color.
     */
    private int defaultFillColor;
    private int activeFillColor;
    private int disabledFillColor;
    private int defaultTextColor;
    private int activeTextColor;
    private int disabledTextColor;
    private int defaultEdgeColor;
    private int activeEdgeColor;
    private int disabledEdgeColor;
    private int strokeWidth;

    private boolean roundedCorners;
    private int cornerRadius;
    /**
     * Holds REGULAR or TOGGLE as read from button_mode; no method changes it after construction.
     */
    private int modeOrdinal;
    private OnCheckedChangedListener onCheckedChangedListener;

    /**
     * Receives the value passed to each setSelected call, whether it comes from a toggle press or
     * from code.
     */
    public interface OnCheckedChangedListener {
        void OnCheckedChanged(AwesomeTextView buttonView, boolean isChecked);
    }

    public enum ViewGroupPosition {

        SOLO,

        MIDDLE_HORI,

        MIDDLE_VERT,

        TOP,

        BOTTOM,

        START,

        RIGHT,

        LEFT,

        END
    }

    public AwesomeTextView(Context context) {
        this(context, null);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AwesomeTextView, defStyle, 0);
        try {
            defaultFillColor  = a.getColor(R.styleable.AwesomeTextView_default_fill_color, 0);
            activeFillColor   = a.getColor(R.styleable.AwesomeTextView_active_fill_color, 0);
            disabledFillColor = a.getColor(R.styleable.AwesomeTextView_disabled_fill_color, 0);
            defaultTextColor  = a.getColor(R.styleable.AwesomeTextView_default_font_color, Color.WHITE);
            activeTextColor   = a.getColor(R.styleable.AwesomeTextView_active_font_color, 0);
            disabledTextColor = a.getColor(R.styleable.AwesomeTextView_disabled_font_color, 0);
            defaultEdgeColor  = a.getColor(R.styleable.AwesomeTextView_default_edge_color, 0);
            activeEdgeColor   = a.getColor(R.styleable.AwesomeTextView_active_edge_color, 0);
            disabledEdgeColor = a.getColor(R.styleable.AwesomeTextView_disabled_edge_color, 0);
            // getDimensionPixelSize returns whole pixels; 0 when the attribute is absent.
            strokeWidth       = a.getDimensionPixelSize(R.styleable.AwesomeTextView_stroke_width, 0);
            roundedCorners    = a.getBoolean(R.styleable.AwesomeTextView_rounded_corners, false);
            cornerRadius      = a.getDimensionPixelSize(R.styleable.AwesomeTextView_corner_radius, 0);
            modeOrdinal       = a.getInt(R.styleable.AwesomeTextView_button_mode, REGULAR);

            // Zero stands for an unset attribute, so default_fill_color red with no
            // active_fill_color gives an active fill of red as well; an attribute set explicitly
            // to fully transparent (0) is replaced the same way.
            if(activeFillColor == 0) activeFillColor = defaultFillColor;
            if(disabledFillColor == 0) disabledFillColor = defaultFillColor;

            if(activeTextColor == 0) activeTextColor = defaultTextColor;
            if(disabledTextColor == 0) disabledTextColor = defaultTextColor;

            if(activeEdgeColor == 0) activeEdgeColor = defaultEdgeColor;
            if(disabledEdgeColor == 0) disabledEdgeColor = defaultEdgeColor;

        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle();
        }
        // Runs after the fallbacks so the state lists are built from fully filled color slots.
        updateTextViewState();
    }

    private void updateTextViewState() {
        setTextColor(ColorUtils.getColorStateList(defaultTextColor, activeTextColor, disabledTextColor));
        ViewUtils.setBackgroundDrawable(this, DrawableUtils.getStateListDrawable(defaultFillColor, activeFillColor, disabledFillColor, defaultEdgeColor, activeEdgeColor, disabledEdgeColor,
                strokeWidth, cornerRadius, viewGroupPosition, roundedCorners));
    }

    public boolean onTouchEvent(MotionEvent event) {
        // handleToggle's result is not used; every event still goes on to the superclass, in both
        // modes.
        if(modeOrdinal == TOGGLE) {
            handleToggle(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean handleToggle(MotionEvent event) {
        // Only ACTION_DOWN toggles, so one tap flips the state once: an unselected view becomes
        // selected on press and stays selected after release.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            setSelected(!isSelected());
            return true;
        } else {
            return false;
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The listener fires on every call with the requested value, even when it equals the
        // current state.
        if(onCheckedChangedListener != null) {
            onCheckedChangedListener.OnCheckedChanged(this, selected);
        }
    }

    /*
     * ======================================================================
     * Expose some an easy method to modify colors.
     * ======================================================================
     */

    public void setDefaultFillColor(int defaultFillColor) {
        // Only the default fill changes; active and disabled fills keep their earlier values.
        this.defaultFillColor = ColorUtils.resolveColor(defaultFillColor, getContext());
        updateTextViewState();
    }

    public void setActiveFillColor(int activeFillColor) {
        this.activeFillColor = ColorUtils.resolveColor(activeFillColor, getContext());
        updateTextViewState();
    }

    public void setActiveEdgeColor(int activeEdgeColor) {
        // Stored as given, without passing through ColorUtils.resolveColor as the other color
        // setters do.
        this.activeEdgeColor = activeEdgeColor;
        updateTextViewState();
    }

    public void setDefaultColor(int fillColor){
        fillColor = ColorUtils.resolveColor(fillColor, getContext());
        // One color goes to all three fill states, so the fill no longer differs by state.
        this.defaultFillColor = disabledFillColor = activeFillColor = fillColor;
        updateTextViewState();
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = ColorUtils.resolveColor(defaultTextColor, getContext());
        updateTextViewState();
    }

    public void setDefaultEdgeColor(int defaultEdgeColor) {
        this.defaultEdgeColor = ColorUtils.resolveColor(defaultEdgeColor, getContext());
        updateTextViewState();
    }

    /**
     * Unlike the one-argument overload, this sets the text and edge colors, each copied into all
     * three states; the fill colors are untouched.
     */
    public void setDefaultColor(int textColor, int edgeColor) {
        final Context c = getContext();
        textColor = ColorUtils.resolveColor(textColor, c);
        this.defaultTextColor = activeTextColor = disabledTextColor = textColor;

        edgeColor = ColorUtils.resolveColor(edgeColor, c);
        this.defaultEdgeColor = activeEdgeColor = disabledEdgeColor = edgeColor;

        updateTextViewState();
    }

    public void setViewGroupPosition(ViewGroupPosition viewGroupPosition) {
        this.viewGroupPosition = viewGroupPosition;
        updateTextViewState();
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
        this.onCheckedChangedListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }
    /*
     * ======================================================================
     * Allow building this AwesomeTextView from a JAVA file.
     * ======================================================================
     */

    public static class Builder {
        /**
         * Values collected for build(Builder); an int left at 0 means the view keeps its current
         * value for that field.
         */
        private int defaultFillColor;
        private int defaultTextColor;
        private int defaultEdgeColor;
        private int strokeWidth;
        private boolean roundedCorners;
        private int cornerRadius;

        public Builder defaultFillColor(int defaultFillColor) {
            this.defaultFillColor = defaultFillColor;
            return this;
        }

        public Builder defaultTextColor(int defaultTextColor) {
            this.defaultTextColor = defaultTextColor;
            return this;
        }
        
        public Builder defaultEdgeColor(int defaultEdgeColor) {
            this.defaultEdgeColor = defaultEdgeColor;
            return this;
        }

        public Builder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder roundedCorners(boolean roundedCorners) {
            this.roundedCorners = roundedCorners;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }
    }

    /**
     * Applies a Builder to this existing view. Non-zero colors are resolved and stored: fill and
     * edge only in their default slot, text in all three states. Zero-valued ints leave fields
     * unchanged. roundedCorners is always overwritten, so a Builder that never called
     * roundedCorners turns rounding off.
     */
    public void build(Builder builder) {
        Context context = getContext();

        if(builder.defaultFillColor != 0) {
            this.defaultFillColor = ColorUtils.resolveColor(builder.defaultFillColor, context);
        }

        if(builder.defaultTextColor != 0) {
            int textColor = ColorUtils.resolveColor(builder.defaultTextColor, context);
            this.defaultTextColor = this.activeTextColor = this.disabledTextColor = textColor;
        }

        if(builder.defaultEdgeColor != 0) {
            this.defaultEdgeColor = ColorUtils.resolveColor(builder.defaultEdgeColor, context);
        }

        if(builder.strokeWidth != 0) {
            this.strokeWidth = builder.strokeWidth;
        }

        this.roundedCorners = builder.roundedCorners;

        if(builder.cornerRadius != 0) {
            this.cornerRadius = builder.cornerRadius;
        }

        updateTextViewState();
    }
}
