/*
 * Binds the activity's toolbar, search box and pull-to-refresh list to its fields and nulls them
 * in unbind; a second unbind throws IllegalStateException.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddGoodsInfoActivity_ViewBinding implements Unbinder {
  private AddGoodsInfoActivity target;

  public AddGoodsInfoActivity_ViewBinding(AddGoodsInfoActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsInfoActivity_ViewBinding(AddGoodsInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.add_goods_search_edit, "field 'searchEditText'", EditText.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddGoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails fast at the check above.
    this.target = null;

    // Dropping the view references lets them be released with the layout.
    target.actionbar = null;
    target.searchEditText = null;
    target.mPullToRefreshRecyclerView = null;
  }
}
