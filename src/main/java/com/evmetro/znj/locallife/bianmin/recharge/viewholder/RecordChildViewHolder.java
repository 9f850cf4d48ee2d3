/*
 * Holds the detail row of a payment record and fills its type, account, date and order-number text
 * from a RecordChild.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.RecordChild;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ChildViewHolder;

public class RecordChildViewHolder extends ChildViewHolder {

    @BindView(R.id.child_water_pay_type)
    TextView type;
    @BindView(R.id.child_water_pay_account)
    TextView account;
    @BindView(R.id.child_water_pay_date)
    TextView date;
    @BindView(R.id.child_water_pay_order)
    TextView order_sn;

    public RecordChildViewHolder(View itemView) {
        super(itemView);
        // Binding runs after super, so the annotated fields are set before bindView can be called.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Copies each value unchanged, because the date and account text arrive already formatted.
     */
    public void bindView(RecordChild recordChild) {
        type.setText(recordChild.getKind());
        account.setText(recordChild.getNumber());
        date.setText(recordChild.getDate());
        order_sn.setText(recordChild.getOrder());
    }
}
