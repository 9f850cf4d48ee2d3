/*
 * A horizontal row of three buttons inflated from layout_order_status. The left button is always
 * hidden, the middle one cancels the return and the right one queries its progress. setStatus
 * shows the cancel button only for status 0 or 1. The binding class routes button clicks to
 * onCLickCancelReturn and onClickQueryProgress, which forward them to listeners installed by the
 * adapter.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ReturnGoodsStatusLayout extends LinearLayout {

    AwesomeTextView mLeftButton;

    AwesomeTextView mMiddleButton;

    AwesomeTextView mRightButton;

    private View.OnClickListener queryProgressListener;
    private View.OnClickListener cancelReturnGoodsListener;

    public ReturnGoodsStatusLayout(Context context) {
        this(context, null);
    }

    public ReturnGoodsStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReturnGoodsStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        // The children are attached here, so when the view comes from XML they already exist by
        // the time onFinishInflate binds them.
        inflate(context, R.layout.layout_order_status, this);
    }

    public void setStatus(int status) {

        // Any other status hides cancel. For example, -1, set after a successful cancel, makes the
        // button GONE.
        mMiddleButton.setVisibility((status == 0 || status == 1) ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        mLeftButton.setVisibility(GONE);
        mMiddleButton.setText(R.string.returngoods_cancel);
        mRightButton.setText(R.string.returngoods_query_progress);
        // Cancel stays visible by default until setStatus narrows it.
        mMiddleButton.setVisibility(VISIBLE);
        mRightButton.setVisibility(VISIBLE);
    }

    public void onClickQueryProgress() {
        if (queryProgressListener != null) {
            // The right button is passed as the clicked view. With no listener installed, the
            // click does nothing.
            queryProgressListener.onClick(mRightButton);
        }
    }

    public void onCLickCancelReturn() {
        if (cancelReturnGoodsListener != null) {
            cancelReturnGoodsListener.onClick(mMiddleButton);
        }
    }

    public void setQueryProgressListener(View.OnClickListener queryProgressListener) {
        this.queryProgressListener = queryProgressListener;
    }

    public void setCancelReturnGoodsListener(View.OnClickListener cancelReturnGoodsListener) {
        this.cancelReturnGoodsListener = cancelReturnGoodsListener;
    }
}
