/*
 * Binds the shielded-user activity's pull-to-refresh list and toolbar by id, and nulls them on
 * unbind.
 */
package com.evmetro.znj.mine.shielduser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ShieldUserListActivity_ViewBinding implements Unbinder {
  private ShieldUserListActivity target;

  public ShieldUserListActivity_ViewBinding(ShieldUserListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShieldUserListActivity_ViewBinding(ShieldUserListActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    ShieldUserListActivity target = this.target;
    // Throws on a second unbind, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.mToolbar = null;
  }
}
