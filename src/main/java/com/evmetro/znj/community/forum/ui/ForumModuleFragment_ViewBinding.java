/*
 * Butter Knife binding for a single field: it sets the fragment's pull-to-refresh expandable list
 * from R.id.expandablelist and nulls that field again on unbind.
 */
package com.evmetro.znj.community.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.znj.R;

public class ForumModuleFragment_ViewBinding implements Unbinder {
  private ForumModuleFragment target;

  public ForumModuleFragment_ViewBinding(ForumModuleFragment target, View source) {
    this.target = target;

    target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelist, "field 'refreshExpandableListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  public void unbind() {
    ForumModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw and drops this binding's reference to the
    // fragment.
    this.target = null;

    target.refreshExpandableListView = null;
  }
}
