/*
 * Binds the activity's toolbar field by id from a root view, which defaults to the window's decor
 * view, and clears it on unbind.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class DeprecatedCouponsActivity_ViewBinding implements Unbinder {
  private DeprecatedCouponsActivity target;

  public DeprecatedCouponsActivity_ViewBinding(DeprecatedCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeprecatedCouponsActivity_ViewBinding(DeprecatedCouponsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view found is not a ToolbarActionbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    DeprecatedCouponsActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
