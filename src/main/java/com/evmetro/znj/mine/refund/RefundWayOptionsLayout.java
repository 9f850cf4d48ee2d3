/*
 * Pair of radio buttons acting as one choice between free and normal refund, with getRefundWay
 * returning 1 or 0. The buttons are looked up in onFinishInflate, so setIsFreeRefund and
 * getRefundWay must not be called before inflation finishes.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evmetro.znj.R;

/**
 * 退款方式的选项: 免费退款(1, 本月有免费次数时可选)或普通退款(0, 收手续费)
 */
public class RefundWayOptionsLayout extends LinearLayout {
    public static final int WAY_FREE = 1;
    public static final int WAY_NORMAL = 0;

    private RadioButton mFree;
    private RadioButton mNormal;
    private OnClickListener mListener;

    public RefundWayOptionsLayout(Context context) {
        super(context);
    }

    public RefundWayOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children must include radio_button_free and radio_button_normal, or setting
        // the listeners below fails.
        mFree = (RadioButton) findViewById(R.id.radio_button_free);
        mNormal = (RadioButton) findViewById(R.id.radio_button_normal);
        OnClickListener optionListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the clicked button and unchecks the other, so exactly one is checked
                // after any click, then forwards the click.
                mFree.setChecked(v == mFree);
                mNormal.setChecked(v == mNormal);
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        };
        mFree.setOnClickListener(optionListener);
        mNormal.setOnClickListener(optionListener);
    }

    /**
     * 点中某个选项时回调(参数为被点的选项)
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stored rather than passed to super, so only clicks on the two options reach this
        // listener, never clicks on the layout itself.
        mListener = l;
    }

    public void setIsFreeRefund(boolean isFreeRefund) {
        // With no free times the free option is disabled as well as unchecked, and normal is
        // selected.
        mFree.setEnabled(isFreeRefund);
        mFree.setChecked(isFreeRefund);
        mNormal.setChecked(!isFreeRefund);
    }

    public int getRefundWay() {
        return mFree.isChecked() ? WAY_FREE : WAY_NORMAL;
    }
}
