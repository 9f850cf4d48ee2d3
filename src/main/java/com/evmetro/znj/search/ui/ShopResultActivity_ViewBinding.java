/*
 * Binds the shop search result screen's title bar and pull-to-refresh list by id, and unbind
 * clears both.
 */
package com.evmetro.znj.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultTitleLayout;

public class ShopResultActivity_ViewBinding implements Unbinder {
  private ShopResultActivity target;

  public ShopResultActivity_ViewBinding(ShopResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopResultActivity_ViewBinding(ShopResultActivity target, View source) {
    this.target = target;

    // Same title layout class as the product result screen.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ResultTitleLayout.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopResultActivity target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.pullToRefreshRecyclerView = null;
  }
}
