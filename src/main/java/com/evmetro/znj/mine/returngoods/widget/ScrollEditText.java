/*
 * Lets a multi-line edit field scroll its own text inside a scrolling parent.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多行输入框: 内容能滚动时自己处理滑动, 不让外层的 ScrollView 抢走
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent is asked not to intercept only when the text can scroll in either direction.
        // A short field therefore still lets the outer container scroll.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // On lift or cancel the request is withdrawn, so the next gesture starts with the
            // parent free to intercept. The request is made again by the next event that reaches
            // this point.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
