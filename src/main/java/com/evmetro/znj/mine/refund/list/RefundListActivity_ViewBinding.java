/*
 * Extends the base recycler-view activity binding and adds the refund list's toolbar from id
 * tool_bar.
 */
package com.evmetro.znj.mine.refund.list;

import android.view.View;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty_ViewBinding;
import com.evmetro.znj.common.ToolbarActionbar;

public class RefundListActivity_ViewBinding extends BaseRecyclerViewActiivty_ViewBinding {
  private RefundListActivity target;

  public RefundListActivity_ViewBinding(RefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
    // super binds the base fields first, so this binder only adds mToolbar.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    RefundListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // This binder's own field is cleared before super.unbind releases the base ones. A second call
    // throws at the check above before reaching super.
    super.unbind();
  }
}
