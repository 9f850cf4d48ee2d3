/*
 * Builds a horizontal row of star images from styled attributes and keeps a float rating that
 * decides how many stars show the filled drawable. Each star's click handler passes its one-based
 * position to the private setRating. That method clamps the value, skips an unchanged rating,
 * redraws through updateStars and then notifies the listener with fromUser set to true. The public
 * setter takes the same path with fromUser false. The star count is fixed when the constructor
 * runs, so ratings are clamped against the number of children created there.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.lib.R;

/**
 * 星级评分：一排星，点第 n 颗评 n 分；指示模式下只显示不能点
 */
public class RatingBar extends LinearLayout {

    /**
     * Number of star ImageViews created, and also the upper bound for the clamped rating.
     */
    private int mStarCount;
    private Drawable mStarEmpty;
    private Drawable mStarFill;
    private int mStarImageSize;
    private int mStarPadding;
    private boolean mIndicator;
    private float mRating;
    private OnRatingBarChangeListener mListener;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        mStarCount = a.getInt(R.styleable.RatingBar_starCount, 5);
        mStarEmpty = a.getDrawable(R.styleable.RatingBar_starEmpty);
        mStarFill = a.getDrawable(R.styleable.RatingBar_starFill);
        mStarImageSize = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, (int) (18 * density));
        mStarPadding = a.getDimensionPixelSize(R.styleable.RatingBar_starPadding, (int) (4 * density));
        // Inverted from starClickable, so a clickable bar is not an indicator. It is checked at
        // click time, so setIndicator takes effect without rebuilding the stars.
        mIndicator = !a.getBoolean(R.styleable.RatingBar_starClickable, true);
        a.recycle();
        for (int i = 0; i < mStarCount; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(mStarImageSize, mStarImageSize);
            if (i > 0) {
                lp.leftMargin = mStarPadding;
            }
            // Captured separately for each star, so star i reports rating i + 1; for example, the
            // third star sets 3.
            final int score = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mIndicator) {
                        setRating(score, true);
                    }
                }
            });
            addView(star, lp);
        }
        updateStars();
    }

    private Drawable starDrawable(boolean filled) {
        Drawable drawable = filled ? mStarFill : mStarEmpty;
        if (drawable != null) {
            // A new copy from the constant state gives each star its own drawable instance. If
            // there is no constant state, the same object is returned.
            return drawable.getConstantState() != null ? drawable.getConstantState().newDrawable() : drawable;
        }
        // With no drawable attribute, an oval filled with a fixed colour is used for both the
        // filled and empty states.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(filled ? 0xFFFFB400 : 0xFFDDDDDD);
        return dot;
    }

    private void updateStars() {
        // Stars below the rounded rating are filled: 2.5 rounds to 3 and fills three stars, while
        // 2.4 fills two.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starDrawable(i < Math.round(mRating)));
        }
    }

    /**
     * 指示模式：只显示，不能点
     */
    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        // Clamped to the range 0 to mStarCount, so 7 on a five-star bar becomes 5. An equal value
        // returns before any redraw or callback, so clicking the current star does nothing.
        rating = Math.max(0, Math.min(rating, mStarCount));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        updateStars();
        if (mListener != null) {
            mListener.onRatingChanged(this, mRating, fromUser);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }
}
