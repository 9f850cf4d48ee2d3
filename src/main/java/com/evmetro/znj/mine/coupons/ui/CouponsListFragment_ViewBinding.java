/*
 * Adds the coupon list screen's confirm button and its deprecated-list link to the views bound by
 * the shared recycler fragment binding, and releases them in reverse order.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment_ViewBinding;

public class CouponsListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CouponsListFragment target;

  public CouponsListFragment_ViewBinding(CouponsListFragment target, View source) {
    // The base binding runs first, so the shared recycler views are in place before the two
    // screen-specific views are looked up.
    super(target, source);

    this.target = target;

    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.coupons_list_btn_ok, "field 'mBtnOk'", Button.class);
    target.mQueryDeprecatedList = Utils.findRequiredViewAsType(source, R.id.coupons_list_query_deprecated_list, "field 'mQueryDeprecatedList'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mQueryDeprecatedList = null;

    // The subclass clears its own fields before asking the base to clear the shared ones, which
    // mirrors the binding order.
    super.unbind();
  }
}
