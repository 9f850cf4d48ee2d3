/*
 * Maps numeric order and after-sale status codes to string resources and shows them as the view's
 * text. Both overloads use a switch. Codes that are not listed clear the text rather than keep the
 * previous label, which matters when one view is rebound to different orders.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 订单(或售后申请)状态的文字标签
 */
public class OrderStatusLabelView extends TextView {

    public OrderStatusLabelView(Context context) {
        super(context);
    }

    public OrderStatusLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 订单状态
     *
     * @param status 订单状态
     * @param type   订单类型(1 实物, 其它为券类)
     */
    public void setStatus(int status, int type) {
        // type only matters for status 10: setStatus(10, 1) shows the wait-send text, and
        // setStatus(10, 2) shows the wait-use text.
        int resId;
        switch (status) {
            case 1:
                resId = R.string.order_status_wait_pay;
                break;
            case 10:
                resId = type == 1 ? R.string.order_status_wait_send : R.string.order_status_wait_use;
                break;
            case 11:
                resId = R.string.order_status_wait_receive;
                break;
            case 12:
                resId = R.string.order_status_received;
                break;
            case 0:
                resId = R.string.order_status_canceled;
                break;
            // 20 and 42 share the closed label, just as 21/22 share refunded and 31/32 share
            // success.
            case 20:
            case 42:
                resId = R.string.order_status_closed;
                break;
            case 19:
                resId = R.string.order_status_refunding;
                break;
            case 21:
            case 22:
                resId = R.string.order_status_refunded;
                break;
            case 30:
                resId = R.string.order_status_wait_comment;
                break;
            case 31:
            case 32:
                resId = R.string.order_status_success;
                break;
            // Unknown codes clear the label and return, so setText(resId) is skipped.
            default:
                setText("");
                return;
        }
        setText(resId);
    }

    /**
     * 售后(退款/退货)申请的状态
     */
    public void setStatus(int status) {
        // Codes 1, 3 and 4 all show the returning text; -1 shows canceled, and any other negative
        // code falls to the default and clears the text.
        int resId;
        switch (status) {
            case 0:
                resId = R.string.return_status_checking;
                break;
            case 1:
            case 3:
            case 4:
                resId = R.string.return_status_returning;
                break;
            case 2:
                resId = R.string.return_status_failed;
                break;
            case 5:
                resId = R.string.return_status_success;
                break;
            case -1:
                resId = R.string.return_status_canceled;
                break;
            default:
                setText("");
                return;
        }
        setText(resId);
    }
}
