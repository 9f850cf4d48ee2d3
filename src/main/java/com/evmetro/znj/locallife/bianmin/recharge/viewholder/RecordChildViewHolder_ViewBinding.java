/*
 * Takes a detail row's item view and fills the holder's four text fields for type, account, date
 * and order number, then nulls them on unbind. There is no one-argument constructor, so the caller
 * always supplies the row view to search.
 */
package com.evmetro.znj.locallife.bianmin.recharge.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RecordChildViewHolder_ViewBinding implements Unbinder {
  private RecordChildViewHolder target;

  @UiThread
  public RecordChildViewHolder_ViewBinding(final RecordChildViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a TextView under its id and throws otherwise, so a missing id in the
    // row layout fails at bind time.
    target.type = Utils.findRequiredViewAsType(source, R.id.child_water_pay_type, "field 'type'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.child_water_pay_account, "field 'account'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.child_water_pay_date, "field 'date'", TextView.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.child_water_pay_order, "field 'order_sn'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.account = null;
    target.date = null;
    target.order_sn = null;
  }
}
