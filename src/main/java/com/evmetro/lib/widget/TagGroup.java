/*
 * Extends the flow layout with a setTags call that rebuilds all children as bordered, centred
 * TextViews, one per string. They are styled from attributes read once in the constructor. Each
 * tag's click handler passes its own string to the current OnTagClickListener. The listener is
 * looked up at click time, so one set after setTags still receives clicks. The spacing attributes
 * are handed to the parent through setSpacing.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.R;

import java.util.List;

/**
 * 一组带边框的文字标签，排不下换行；点标签通知 {@link OnTagClickListener}
 */
public class TagGroup extends FlowLayout {

    private int mTextColor;
    private int mBorderColor;
    private float mTextSize;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Scaled density makes the 12sp default text size follow the user's font scale.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyleAttr, 0);
        mTextColor = a.getColor(R.styleable.TagGroup_tg_textColor, 0xFF666666);
        mBorderColor = a.getColor(R.styleable.TagGroup_tg_borderColor, 0xFFDDDDDD);
        // Kept as an unrounded pixel value and applied with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        mTextSize = a.getDimension(R.styleable.TagGroup_tg_textSize, 12 * scaledDensity);
        int horizontalSpacing = a.getDimensionPixelSize(R.styleable.TagGroup_tg_horizontalSpacing, (int) (8 * density));
        int verticalSpacing = a.getDimensionPixelSize(R.styleable.TagGroup_tg_verticalSpacing, (int) (8 * density));
        mHorizontalPadding = a.getDimensionPixelSize(R.styleable.TagGroup_tg_horizontalPadding, (int) (10 * density));
        mVerticalPadding = a.getDimensionPixelSize(R.styleable.TagGroup_tg_verticalPadding, (int) (4 * density));
        a.recycle();
        // The parent constructor has already read its own fl_ spacing attributes; these tg_ values
        // replace them.
        setSpacing(horizontalSpacing, verticalSpacing);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * 换掉全部标签
     */
    public void setTags(List<String> tags) {
        // Old tags are removed before the null check, so passing null clears the group; an empty
        // list also leaves no children.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (final String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextColor(mTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.setGravity(Gravity.CENTER);
            view.setPadding(mHorizontalPadding, mVerticalPadding, mHorizontalPadding, mVerticalPadding);
            GradientDrawable background = new GradientDrawable();
            // A one-pixel border in the border colour.
            background.setStroke(1, mBorderColor);
            // The corner radius is twice the vertical padding; with the 4dp default that is 8dp.
            background.setCornerRadius(mVerticalPadding * 2f);
            view.setBackgroundDrawable(background);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tag);
                    }
                }
            });
            // Added without params, so the flow layout's default wrap-content MarginLayoutParams
            // apply.
            addView(view);
        }
    }
}
