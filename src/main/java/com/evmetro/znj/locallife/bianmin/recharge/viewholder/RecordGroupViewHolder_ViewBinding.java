/*
 * ButterKnife binding for a row of the recharge record list. It stores the type icon, price, date,
 * arrow and divider views found in the row's view into the holder, and unbind nulls them.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RecordGroupViewHolder_ViewBinding implements Unbinder {
  private RecordGroupViewHolder target;

  @UiThread
  public RecordGroupViewHolder_ViewBinding(final RecordGroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks the id or the view has
    // another type.
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.parent_water_pay_type, "field 'typeIcon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.parent_water_pay_price, "field 'price'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.parent_water_pay_date, "field 'date'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.parent_water_pay_arrow, "field 'arrow'", ImageView.class);
    // The divider is taken as a plain View, so only its visibility or layout can be changed
    // through this field.
    target.divider = Utils.findRequiredView(source, R.id.parent_water_pay_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    RecordGroupViewHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIcon = null;
    target.price = null;
    target.date = null;
    target.arrow = null;
    target.divider = null;
  }
}
