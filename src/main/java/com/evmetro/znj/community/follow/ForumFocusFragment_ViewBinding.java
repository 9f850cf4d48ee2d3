/*
 * Binds the fragment's pull-to-refresh list from the given root view and clears it again in
 * unbind; calling unbind twice throws IllegalStateException.
 */
package com.evmetro.znj.community.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ForumFocusFragment_ViewBinding implements Unbinder {
  private ForumFocusFragment target;

  public ForumFocusFragment_ViewBinding(ForumFocusFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshRecyclerView.
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptrRecyclerView, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
  }
}
