/*
 * Shows one row per payment method and tracks which one the user chose. setData builds the rows
 * and preselects the first. A click on a row's checkbox records its payment id and redraws all
 * checkboxes through resetCheckBox, and getPaymentId returns the current choice.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Payments;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 充值方式
 */
public class PayCategoryLayout extends LinearLayout {

    /**
     * Stays -1 until setData receives a non-empty list, so verifyData in the activity rejects a
     * submit before payments load.
     */
    private int checkedPaymentId = -1;

    public PayCategoryLayout(Context context) {
        this(context, null);
    }

    public PayCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayCategoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marks only the row at index as selected. Every child must contain an ImageView with id
     * recharge_checkbox.
     */
    public void resetCheckBox(int index) {
        int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View itemView = getChildAt(i);
            ImageView checkBox = (ImageView) itemView.findViewById(R.id.recharge_checkbox);
            checkBox.setImageResource(i == index ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
        }
    }

    public void setData(List<PaymentInfo> paymentInfos) {

        // An empty list returns early and keeps any rows already shown.
        if (ListUtils.isEmpty(paymentInfos)) return;

        removeAllViews();

        for (int i = 0; i < paymentInfos.size(); i++) {
            final PaymentInfo paymentInfo = paymentInfos.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recharge, null);

            final ImageView ivLogo = (ImageView) itemView.findViewById(R.id.recharge_pay_logo);
            final TextView tvPayments = (TextView) itemView.findViewById(R.id.recharge_pay_name);
            final ImageView checkBox = (ImageView) itemView.findViewById(R.id.recharge_checkbox);
            View vUnionLabel = itemView.findViewById(R.id.recharge_pay_union);

            // The union label shows only on the row whose id matches Payments.UNION. Ids without a
            // Payments entry leave the logo unset by this code.
            vUnionLabel.setVisibility(paymentInfo.getPayId() == Payments.UNION.getPaymentId() ? View.VISIBLE : View.GONE);
            tvPayments.setText(paymentInfo.getPayName());
            Payments payments = Payments.getInstance(paymentInfo.getPayId());
            if (payments != null) {
                ivLogo.setImageResource(payments.getDrawableId());
            }
            // Each rebuild reselects the first row, replacing any earlier choice; for ids 8, 3 and
            // 11 the choice starts at 8.
            if (i == 0) {
                checkedPaymentId = paymentInfo.getPayId();
                checkBox.setImageResource(R.drawable.icon_checkbox_selected);
            }

            final int index = i;
            // Only the checkbox is clickable, not the whole row. In that example, tapping row 2's
            // checkbox stores 11 and unchecks the others.
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPaymentId = paymentInfo.getPayId();
                    resetCheckBox(index);
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_50));
            addView(itemView, params);
        }
        setDividerDrawable(DrawableUtils.makeDividerHorizontal(2, 0, 0, Util.resolveColor(R.color.divide_eeeeee)));
    }

    public int getPaymentId() {
        return checkedPaymentId;
    }
}
