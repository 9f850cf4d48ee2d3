/*
 * Maps the integer refund status in server data to a constant that holds its label string resource
 * and its colour resource.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.R;

/**
 * 退款状态: 0 处理中 1 退款成功 2 申请失败, 以及显示的文字和颜色
 */
public enum RefundStatus {
    PROCESSING(0, R.string.refund_status_processing, R.color.refund_status_processing),
    SUCCESS(1, R.string.refund_status_success, R.color.refund_status_success),
    APPLY_FAILURE(2, R.string.refund_status_apply_failure, R.color.refund_status_apply_failure);

    private final int status;
    private final int resId;
    private final int color;

    RefundStatus(int status, int resId, int color) {
        this.status = status;
        this.resId = resId;
        this.color = color;
    }

    public int getResId() {
        return resId;
    }

    /**
     * 文字颜色(资源)
     */
    public int getColor() {
        // This is a colour resource id, not a colour value, so it must be resolved through
        // Resources.
        return color;
    }

    /**
     * @return 状态对应的显示, 未知状态为 null
     */
    public static RefundStatus getResIdByStatus(int status) {
        // Linear scan by status code; any code other than 0, 1 or 2 returns null.
        for (RefundStatus refundStatus : values()) {
            if (refundStatus.status == status) {
                return refundStatus;
            }
        }
        return null;
    }
}
