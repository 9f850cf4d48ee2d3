/*
 * A horizontal scroller for a list row whose right side holds a delete button, with the button's
 * width, captured on layout, as the full slide distance. Touch down and move notify the listener.
 * Release or cancel snaps the row open or shut by comparing the scroll offset with half that
 * width, and openMenu reports the opened view to the listener.
 */
package com.evmetro.znj.locallife.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出删除按钮的条目：内容在左、删除按钮（id btn_Delete）在右；松手时按滑过一半与否展开或收起
 */
public class SlidingButtonView extends HorizontalScrollView {

    private View mDeleteButton;
    private int mScrollWidth;
    private boolean mOpen;
    private boolean mMeasured;
    private IonSlidingButtonListener mListener;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns off the overscroll glow and the scrollbar, so only the content and the button are
        // visible while sliding.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The button is looked up once, on the first measure, and later measures reuse it.
        if (!mMeasured) {
            mDeleteButton = findViewById(com.evmetro.znj.R.id.btn_Delete);
            mMeasured = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Any layout size change resets the row to closed and re-reads the button width; a missing
        // button gives width 0, so every release calls openMenu, which scrolls to 0.
        if (changed) {
            scrollTo(0, 0);
            mScrollWidth = mDeleteButton == null ? 0 : mDeleteButton.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    // Fires on every down and move event, not once per gesture.
                    mListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                // Returns without calling super, so HorizontalScrollView does not fling after
                // release; the snap scroll is the only movement.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时滑过删除按钮一半则展开，否则收起
     */
    public void changeScrollx() {
        // Example: a 160 px button sets mScrollWidth to 160; releasing at scrollX 80 opens the
        // row, and releasing at 79 closes it.
        if (getScrollX() >= mScrollWidth / 2) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        smoothScrollTo(mScrollWidth, 0);
        // Set at once, before the animated scroll finishes.
        mOpen = true;
        if (mListener != null) {
            mListener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        // Skips the scroll only when the row is marked closed and already at rest; a row dragged
        // while mOpen was false still scrolls back.
        if (!mOpen && getScrollX() == 0) {
            return;
        }
        smoothScrollTo(0, 0);
        mOpen = false;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
