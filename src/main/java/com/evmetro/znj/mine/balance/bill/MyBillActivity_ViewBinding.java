/*
 * Binds MyBillActivity's monthly amount view on top of the bindings TabActivity_ViewBinding makes
 * for the same activity.
 */
package com.evmetro.znj.mine.balance.bill;

import android.view.View;

import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.TabActivity_ViewBinding;

public class MyBillActivity_ViewBinding extends TabActivity_ViewBinding {
  private MyBillActivity target;

  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillActivity_ViewBinding(MyBillActivity target, View source) {
    // The parent binding runs first, so its fields are set before this class's field.
    super(target, source);

    this.target = target;

    target.mCurMonthAmount = Utils.findRequiredViewAsType(source, R.id.amt_bill_month, "field 'mCurMonthAmount'", MoneyTextView.class);
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurMonthAmount = null;

    // Own field is cleared before the parent's, the reverse of the binding order.
    super.unbind();
  }
}
