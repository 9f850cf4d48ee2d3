/*
 * Shows AdInfo notices one at a time, each sliding up by 33dp every three seconds, through an
 * AdapterViewFlipper backed by a FlipperAdapter. A text size and text colour read from XML
 * attributes are passed to the adapter only when present. setData stops flipping, swaps the data,
 * and restarts only when there are two or more items. getItemData returns the notice that is
 * currently shown.
 */
package com.evmetro.znj.main.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.adapter.FlipperAdapter;

import java.util.List;

public class NoticeView extends AdapterViewFlipper {

    private static final int FLIP_INTERVAL = 3000;

    private static final int DEFAULT_ANIM_DURATION = 300;

    /**
     * -1 marks "not set". An XML colour of opaque white has the same int value, so it is likewise
     * not passed on.
     */
    private int textSize = -1;
    private int textColor = -1;

    public NoticeView(Context context) {
        super(context);
        initView();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);
        // styleable indices: 1 = text size, 0 = text color
        textSize = a.getDimensionPixelSize(1, textSize);
        textColor = a.getColor(0, textColor);
        a.recycle();

        initView();
    }

    private FlipperAdapter mAdapter;

    public AdInfo getItemData() {
        // The displayed child index maps straight to the adapter position. mAdapter is set by both
        // constructors through initView.
        return mAdapter.getItem(getDisplayedChild());
    }

    private void initView() {
        setFlipInterval(FLIP_INTERVAL);

        int value = DensityUtils.dpToPixel(getContext(), 33.0F);

        // The incoming view rises from 33dp below to rest while the outgoing one moves from rest
        // to 33dp above. The target is left null; the flipper applies the animator to each child
        // it animates.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", value, 0);
        animIn.setDuration(DEFAULT_ANIM_DURATION);
        setInAnimation(animIn);

        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY", 0, -value);
        animOut.setDuration(DEFAULT_ANIM_DURATION);
        setOutAnimation(animOut);

        mAdapter = new FlipperAdapter();
        // Overrides the adapter's defaults only for attributes actually given.
        if (textSize != -1) {
            mAdapter.setTextSize(textSize);
        }
        if (textColor != -1) {
            mAdapter.setTextColor(textColor);
        }
        setAdapter(mAdapter);
    }

    public void setData(List<AdInfo> data) {
        // Stops first so that no flip fires while the data is being replaced.
        stopFlipping();
        mAdapter.setData(data);

        // An empty list leaves flipping stopped; a single item also stays still, and only two or
        // more items restart the cycle.
        if (ListUtils.isEmpty(data)) {
        } else if (data.size() == 1) {
            stopFlipping();
        } else {
            startFlipping();
        }
    }
}
