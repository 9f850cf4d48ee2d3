/*
 * Builds the header or footer used by the pull-to-refresh widgets: an icon and a progress spinner
 * in the same 20dp slot, followed by a status label, all centred. The owner drives it through
 * pullToRefresh, releaseToRefresh, refreshing and reset. These only change the label and whether
 * the icon or the spinner is visible, while onPull rotates the icon as the pull grows.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.lib.R;

/**
 * 下拉刷新的头部 / 上拉加载的尾部：图标、进度和提示文字
 */
class LoadingLayout extends FrameLayout {

    private final ImageView mImage;
    private final ProgressBar mProgress;
    private final TextView mText;
    private final int mPullLabel;
    private final int mReleaseLabel;
    private final int mRefreshingLabel;
    /**
     * When false, onPull leaves the icon at whatever rotation it already has.
     */
    private boolean mRotateDrawableWhilePulling = true;

    LoadingLayout(Context context, boolean isFooter) {
        super(context);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.GONE);
        mText = new TextView(context);
        // 20dp converted to pixels: at density 3 the icon and spinner are each 60px, and the text
        // gets a 30px left margin.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        inner.addView(mImage, new LinearLayout.LayoutParams(size, size));
        inner.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = size / 2;
        inner.addView(mText, textParams);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Footer and header use different string resources for the same three states.
        if (isFooter) {
            mPullLabel = R.string.pull_to_refresh_from_bottom_pull_label;
            mReleaseLabel = R.string.pull_to_refresh_from_bottom_release_label;
            mRefreshingLabel = R.string.pull_to_refresh_from_bottom_refreshing_label;
        } else {
            mPullLabel = R.string.pull_to_refresh_pull_label;
            mReleaseLabel = R.string.pull_to_refresh_release_label;
            mRefreshingLabel = R.string.pull_to_refresh_refreshing_label;
        }
        // Must run after the label fields are assigned, since it sets the pull label; the widget
        // starts with the icon shown and the spinner hidden.
        reset();
    }

    void setLoadingDrawable(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    void setTextColor(ColorStateList color) {
        mText.setTextColor(color);
    }

    void setTextAppearance(int resId) {
        mText.setTextAppearance(getContext(), resId);
    }

    void setRotateDrawableWhilePulling(boolean rotate) {
        mRotateDrawableWhilePulling = rotate;
    }

    /**
     * @param scale 已拉出的距离 / 头部大小
     */
    void onPull(float scale) {
        if (mRotateDrawableWhilePulling) {
            // A scale of 0.5 turns the icon 90 degrees and a full pull of 1 turns it 180; larger
            // scales keep turning it.
            mImage.setRotation(scale * 180f);
        }
    }

    void pullToRefresh() {
        mText.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mText.setText(mReleaseLabel);
    }

    void refreshing() {
        mText.setText(mRefreshingLabel);
        // The spinner replaces the icon until reset; pullToRefresh and releaseToRefresh never
        // change visibility.
        mImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    void reset() {
        mText.setText(mPullLabel);
        mImage.setRotation(0);
        mImage.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    CharSequence getText() {
        return mText.getText();
    }
}
