/*
 * Binds the order-search activity's FrameLayout container and its toolbar, then clears both on
 * unbind.
 */
package com.evmetro.znj.mine.order.list.search;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class UserOrderSearchActivity_ViewBinding implements Unbinder {
  private UserOrderSearchActivity target;

  public UserOrderSearchActivity_ViewBinding(UserOrderSearchActivity target) {
    // The decor-view search needs the content view set first; a missing id makes either lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderSearchActivity_ViewBinding(UserOrderSearchActivity target, View source) {
    this.target = target;

    // The container is bound before the toolbar. The order has no effect, since each lookup is
    // independent.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.order_search_container, "field 'mContainer'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    UserOrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mToolbar = null;
  }
}
