/*
 * Connects a ReturnGoodsStatusLayout to its three buttons. It looks each one up by id in the
 * source view, casts it and stores it in the layout's fields. The middle and right buttons get
 * debouncing click listeners that call the layout's cancel and progress methods. unbind reverses
 * all of this and may run only once.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ReturnGoodsStatusLayout_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ReturnGoodsStatusLayout target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View middleButtonView;
    private View rightButtonView;

    public ReturnGoodsStatusLayout_ViewBinding(ReturnGoodsStatusLayout target) {
        // The layout serves as its own source view for the lookups.
        this(target, target);
    }

    public ReturnGoodsStatusLayout_ViewBinding(final ReturnGoodsStatusLayout target, View source) {
        this.target = target;

        // The left button gets a field but no click handler.
        target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.item_order_left_button, "field 'mLeftButton'", AwesomeTextView.class);
        View view = Utils.findRequiredView(source, R.id.item_order_middle_button, "field 'mMiddleButton' and method 'onCLickCancelReturn'");
        target.mMiddleButton = Utils.castView(view, R.id.item_order_middle_button, "field 'mMiddleButton'", AwesomeTextView.class);
        middleButtonView = view;
        // The debouncing listener suppresses rapid repeat taps, so cancel is not triggered twice
        // by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickCancelReturn();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_order_right_button, "field 'mRightButton' and method 'onClickQueryProgress'");
        target.mRightButton = Utils.castView(view, R.id.item_order_right_button, "field 'mRightButton'", AwesomeTextView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQueryProgress();
            }
        });
    }

    @Override
    public void unbind() {
        ReturnGoodsStatusLayout target = this.target;
        // A second unbind throws instead of failing on the already-nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeftButton = null;
        target.mMiddleButton = null;
        target.mRightButton = null;

        // Removing the listeners drops their references to the target, so a view that outlives the
        // binding does not keep the layout reachable.
        middleButtonView.setOnClickListener(null);
        middleButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
