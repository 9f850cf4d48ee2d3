/*
 * Turns each child view into a tab: every added child gets one shared click listener, and a click
 * either selects that position or, if it is already selected, reports a reselect. The selection is
 * held only as an index in mCurrentTabPosition, and updateSelectedState copies it to each child's
 * selected flag. After an insertion the index stays the same, so a different view may end up
 * highlighted. The default position is applied when the child at that index arrives, as long as
 * nothing was selected before.
 */
package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 底部导航栏：布局里写在它里面的每个子视图是一个标签（从左到右位置 0、1、2…）。
 * 点一个标签就选中它（子视图 setSelected），并通知 {@link OnTabSelectListener}；
 * 再点已选中的标签通知 {@link OnTabReselectListener}。
 */
public class BottomBar extends LinearLayout {

    /**
     * A value of -1 means no tab is selected yet, and getCurrentTabPosition returns it unchanged.
     */
    private int mCurrentTabPosition = -1;
    private int mDefaultTabPosition = 0;
    private OnTabSelectListener mOnTabSelectListener;
    private OnTabReselectListener mOnTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public interface OnTabReselectListener {
        void onTabReSelected(int position);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setClickable(true);
        child.setOnClickListener(mTabClickListener);
        // The first selection waits until the child at the default index exists. With a default of
        // 2, adding the first two children only clears their selected flags; adding the third
        // selects position 2 and fires the select listener.
        if (mCurrentTabPosition < 0 && mDefaultTabPosition < getChildCount()) {
            selectTabAtPosition(mDefaultTabPosition);
        } else {
            updateSelectedState();
        }
    }

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up at click time, so it follows later insertions and
            // removals. A view that is no longer a child gives -1 and is ignored.
            int position = indexOfChild(v);
            if (position < 0) {
                return;
            }
            if (position == mCurrentTabPosition) {
                if (mOnTabReselectListener != null) {
                    mOnTabReselectListener.onTabReSelected(position);
                }
            } else {
                selectTabAtPosition(position);
            }
        }
    };

    /**
     * 设置选中的标签；已设监听器时通知它
     */
    public void setDefaultTabPosition(int position) {
        mDefaultTabPosition = position;
        // An out-of-range value is only stored. It takes effect through addView when that child is
        // added, provided no tab is selected by then.
        if (position >= 0 && position < getChildCount()) {
            selectTabAtPosition(position);
        }
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has " + getChildCount() + " tabs.");
        }
        // Selecting the current position again refreshes the flags but sends no select callback.
        boolean changed = position != mCurrentTabPosition;
        mCurrentTabPosition = position;
        updateSelectedState();
        if (changed && mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelected(position);
        }
    }

    private void updateSelectedState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentTabPosition);
        }
    }

    public int getCurrentTabPosition() {
        return mCurrentTabPosition;
    }

    public int getTabCount() {
        return getChildCount();
    }

    /**
     * 设监听器时马上用当前选中的标签通知一次
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
        if (listener != null && mCurrentTabPosition >= 0) {
            listener.onTabSelected(mCurrentTabPosition);
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        mOnTabReselectListener = listener;
    }
}
