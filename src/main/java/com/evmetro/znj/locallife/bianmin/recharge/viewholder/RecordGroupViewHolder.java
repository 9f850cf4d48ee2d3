/*
 * Holds the header row of a payment record. It shows the type icon, amount and date, rotates an
 * arrow, and shifts a divider when the row's expansion is toggled. bindView sets the arrow's
 * resting angle from isExpanded, while onExpansionToggled animates between the same two angles, 0
 * and 180 degrees.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayRecord;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ParentViewHolder;
import com.evmetro.znj.util.Util;

public class RecordGroupViewHolder extends ParentViewHolder {

    @BindView(R.id.parent_water_pay_type)
    ImageView typeIcon;
    @BindView(R.id.parent_water_pay_price)
    TextView price;
    @BindView(R.id.parent_water_pay_date)
    TextView date;
    @BindView(R.id.parent_water_pay_arrow)
    ImageView arrow;
    @BindView(R.id.parent_water_pay_divider)
    View divider;

    public RecordGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Stops RecyclerView from recycling this holder, so a row's arrow rotation and divider
        // margin are never carried over to a different record.
        setIsRecyclable(false);
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
        RotateAnimation rotateAnimation;
        // A true argument turns the arrow from 180 to 0, the angle bindView uses for a collapsed
        // row, and removes the divider's left margin. False does the reverse and indents the
        // divider by 10 dp converted to pixels.
        if (expanded) {
            // The pivot points are half the arrow's width and height, so it spins about its own
            // centre.
            rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            layoutParams.leftMargin = 0;
        } else {
            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            layoutParams.leftMargin = DensityUtils.dpToPixel(divider.getContext(), 10);
        }
        divider.setLayoutParams(layoutParams);
        rotateAnimation.setDuration(200);
        // Without fill-after, the arrow would jump back to its start angle when the 200 ms
        // animation ends.
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);

    }

    /**
     * Binds the record's icon, price and date, and turns the arrow to match the expansion state.
     *
     * @param payRecord the record shown by this ViewHolder.
     */
    public void bindView(PayRecord payRecord) {
        // Sets the angle directly, with no animation, so a freshly bound row already matches its
        // state. The divider margin is not changed here.
        if (isExpanded()) {
            ViewCompat.setRotation(arrow, 180.0f);
        } else {
            ViewCompat.setRotation(arrow, 0.0f);
        }
        typeIcon.setImageResource(payRecord.getIconResId());
        // The price is inserted into the amount_str format string rather than shown as it is.
        price.setText(Util.getString(R.string.amount_str, payRecord.getPrice()));
        date.setText(payRecord.getDate());
    }

}
