/*
 * Looks up the result screen's pull-to-refresh list and title bar inside a root view and stores
 * them on the activity's fields, and unbind sets those fields back to null. The one-argument
 * constructor searches the window's decor view, so it only works after the activity's content view
 * is set.
 */
package com.evmetro.znj.community.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultTitleLayout;

public class ForumResultActivity_ViewBinding implements Unbinder {
  private ForumResultActivity target;

  public ForumResultActivity_ViewBinding(ForumResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumResultActivity_ViewBinding(ForumResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ResultTitleLayout.class);
  }

  @Override
  public void unbind() {
    ForumResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.titleLayout = null;
  }
}
