/*
 * Renders up to three action buttons (left, middle and right) for an order. setStatus chooses each
 * button's text, colors, click listener and visibility from the order status, order type and
 * comment status. The listeners, fromOrderlist and source are read only while setStatus runs, so
 * they must be set before it; changing them afterwards has no effect on configured buttons until
 * the next setStatus. Each button helper makes its button visible, so a button hidden by an
 * earlier call reappears when reused. A thin divider line is drawn along the top edge.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class OrderStatusLayout extends LinearLayout {

    AwesomeTextView mLeftButton;

    AwesomeTextView mMiddleButton;

    AwesomeTextView mRightButton;
    private Paint mPaint;

    /**
     * A listener is attached to a button only when setStatus assigns that button's role. If the
     * field is still null at that point, the button gets no click handler.
     */
    private OnClickListener onPayListener;
    private OnClickListener onLogisticsListener;
    private OnClickListener onDeleteListener;
    private View.OnClickListener onCommentListener;
    private View.OnClickListener onAppendCommentListener;
    private View.OnClickListener onLookCommentListener;
    private OnClickListener onReturnGoodsListener;
    private OnClickListener onConfirmReceiptListener;
    private OnClickListener onCancelListener;

    public void setOnPayListener(OnClickListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void setOnReturnGoodsListener(OnClickListener onReturnGoodsListener) {
        this.onReturnGoodsListener = onReturnGoodsListener;
    }

    public OrderStatusLayout(Context context) {
        this(context, null);
    }

    public OrderStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int source = 1;//1，立即下单/产品详情页  2，订单列表
    private boolean fromOrderlist;//是否从订单列表进入

    /**
     * Inflates the button row into this layout and prepares the divider paint as a 2-pixel
     * anti-aliased stroke in the divider color.
     */
    public OrderStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.layout_order_status, this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
        mPaint.setStrokeWidth(2);
    }

    /**
     * The buttons are bound here, after the constructor has inflated them; setStatus depends on
     * these fields being set.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setFromOrderlist(boolean fromOrderlist) {
        this.fromOrderlist = fromOrderlist;
    }

    public void setRSource(int source) {
        this.source = source;
    }

    public void setStatus(int orderStatus, int orderType, int pingjiaStatus) {
        // Making the row VISIBLE first undoes a GONE left by an earlier call. A comment status of
        // 7 or 8 takes priority over the order status and returns before the switch.
        setVisibility(VISIBLE);
        if (setCommentCenterOrderStatus(pingjiaStatus))
            return;
        // Within each case, any button not touched keeps its previous text, listener and
        // visibility.
        switch (orderStatus) {
            case 1:
                mLeftButton.setVisibility(GONE);
                // The middle slot shows a cancel button only outside the order list; inside the
                // list it is hidden and only pay remains.
                if (fromOrderlist) {
                    mMiddleButton.setVisibility(GONE);
                } else {
                    setCancelButton(mMiddleButton);
                }
                setPayButton(mRightButton);
                break;
            case 10:
                // Source 1 hides the whole row, and source 2 offers goods return on the right. Any
                // other source leaves every button unchanged.
                if (source == 1) {
                    setVisibility(GONE);
                } else if (source == 2) {
                    mLeftButton.setVisibility(GONE);
                    mMiddleButton.setVisibility(GONE);
                    setReturnGoodsButton(mRightButton);
                }
                break;
            // Left hidden, logistics query in the middle, confirm receipt on the right.
            case 11:
                mLeftButton.setVisibility(GONE);
                setQueryLogistics(mMiddleButton);
                setConfirmReceiveGoodsButton(mRightButton);
                break;
            case 12:
                setVisibility(GONE);
                break;
            // Statuses 0 and 42, like 19 through 22 below, show only a delete button on the right.
            case 0:
            case 42:
                mLeftButton.setVisibility(GONE);
                mMiddleButton.setVisibility(GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 19:
            case 20:
            case 21:
            case 22:
                mLeftButton.setVisibility(GONE);
                mMiddleButton.setVisibility(GONE);
                setDeleteOrderButton(mRightButton);
                break;
            case 30:
                // Order type 2 shows delete in the middle and comment on the right. Type 1 uses
                // all three slots: delete, logistics, comment. Any other type changes no button.
                if (orderType == 2) {
                    mLeftButton.setVisibility(GONE);
                    setDeleteOrderButton(mMiddleButton);
                    setCommentButton(mRightButton);
                } else if (orderType == 1) {
                    setDeleteOrderButton(mLeftButton);
                    setQueryLogistics(mMiddleButton);
                    setCommentButton(mRightButton);
                }
                break;
            case 31:
            case 32:
                mLeftButton.setVisibility(GONE);
                // Type 1 pairs delete with a logistics query; every other type shows only delete
                // on the right.
                if (orderType == 1) {
                    setDeleteOrderButton(mMiddleButton);
                    setQueryLogistics(mRightButton);
                } else {
                    mMiddleButton.setVisibility(GONE);
                    setDeleteOrderButton(mRightButton);
                }
                break;
            // Any status not listed above hides the whole row.
            default:
                setVisibility(GONE);
                break;
        }
    }


    private void setPayButton(AwesomeTextView awesomeTextView) {
        awesomeTextView.setVisibility(VISIBLE);
        // The pay role uses one label inside the order list and another elsewhere.
        awesomeTextView.setText(fromOrderlist ? R.string.user_order_go_pay : R.string.user_order_pay);
        awesomeTextView.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        awesomeTextView.setOnClickListener(onPayListener);
    }

    private void setCancelButton(AwesomeTextView awesomeTextView) {
        awesomeTextView.setVisibility(VISIBLE);
        awesomeTextView.setText(R.string.user_order_cancel);
        awesomeTextView.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        awesomeTextView.setOnClickListener(onCancelListener);
    }

    /**
     * Comment status 7 shows look and append-comment buttons, and 8 shows look and hides the right
     * button. The middle button is not touched on this path. Returning true for both makes
     * setStatus skip the order-status switch.
     */
    private boolean setCommentCenterOrderStatus(int orderStatus) {
        if (orderStatus == 7 ||
                orderStatus == 8) {
            setVisibility(VISIBLE);//待追评和已完成状态显示
            switch (orderStatus) {
                case 7://待追评
                    setLookCommentButton(mLeftButton);
                    setAppendCommentButton(mRightButton);
                    break;
                case 8://已追评
                    setLookCommentButton(mLeftButton);
                    hideCommentButton(mRightButton);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the red color pair, as pay and comment do; the other roles use the gray pair.
     */
    private void setConfirmReceiveGoodsButton(AwesomeTextView awesomeTextView) {
        awesomeTextView.setVisibility(VISIBLE);
        awesomeTextView.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        awesomeTextView.setText(R.string.user_order_confirm_receive);
        awesomeTextView.setOnClickListener(onConfirmReceiptListener);
    }

    private void setAppendCommentButton(AwesomeTextView appendCommentButton) {
        appendCommentButton.setVisibility(VISIBLE);
        appendCommentButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        appendCommentButton.setText(R.string.user_order_append_evaluation);
        appendCommentButton.setOnClickListener(onAppendCommentListener);
    }

    private void setLookCommentButton(AwesomeTextView lookCommentButton) {
        lookCommentButton.setVisibility(VISIBLE);
        lookCommentButton.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        lookCommentButton.setText(R.string.user_order_look_evaluation);
        lookCommentButton.setOnClickListener(onLookCommentListener);
    }

    private void setCommentButton(AwesomeTextView commentButton) {
        commentButton.setVisibility(VISIBLE);
        commentButton.setDefaultColor(R.color.font_color_e52f17_red, R.color.bg_color_e52f17_red);
        commentButton.setText(R.string.user_order_evaluation);
        commentButton.setOnClickListener(onCommentListener);
    }

    private void hideCommentButton(AwesomeTextView commentButton) {
        commentButton.setVisibility(GONE);
    }

    private void setQueryLogistics(AwesomeTextView awesomeTextView) {
        awesomeTextView.setVisibility(VISIBLE);
        awesomeTextView.setText(R.string.user_order_query_logistics);
        awesomeTextView.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        awesomeTextView.setOnClickListener(onLogisticsListener);
    }

    private void setDeleteOrderButton(AwesomeTextView awesomeTextView) {
        awesomeTextView.setVisibility(VISIBLE);
        awesomeTextView.setText(R.string.user_order_delete);
        awesomeTextView.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        awesomeTextView.setOnClickListener(onDeleteListener);
    }

    private void setReturnGoodsButton(AwesomeTextView awesomeTextView) {
        awesomeTextView.setVisibility(VISIBLE);
        awesomeTextView.setText(R.string.user_order_return_goods);
        awesomeTextView.setDefaultColor(R.color.font_color_333333_gray, R.color.bg_color_cccccc_white);
        awesomeTextView.setOnClickListener(onReturnGoodsListener);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the line lies over them, 2 pixels from the top across the
        // full width.
        canvas.drawLine(0, 2, getWidth(), 2, mPaint);
    }

    public void setQueryLogisticsListener(OnClickListener onLogisticsListener) {
        this.onLogisticsListener = onLogisticsListener;
    }

    public void setDeleteListener(OnClickListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setCommentListener(View.OnClickListener commentListener) {
        this.onCommentListener = commentListener;
    }

    public void setAppendCommentListener(View.OnClickListener appendCommentListener) {
        this.onAppendCommentListener = appendCommentListener;
    }

    public void setOnLookCommentListener(View.OnClickListener lookCommentListener) {
        this.onLookCommentListener = lookCommentListener;
    }

    public void setConfirmReceiptListener(OnClickListener confirmReceiptListener) {
        this.onConfirmReceiptListener = confirmReceiptListener;
    }

    public void setOnCancelListener(OnClickListener singleClickListener) {
        this.onCancelListener = singleClickListener;
    }

    /**
     * Consumes every touch that reaches the row itself, so taps outside the buttons stop here
     * instead of reaching the parent's touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
