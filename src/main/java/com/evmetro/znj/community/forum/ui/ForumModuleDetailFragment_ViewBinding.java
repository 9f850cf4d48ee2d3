/*
 * Butter Knife binding that, on construction, finds the fragment's pull-to-refresh recycler and
 * its no-data text in the source view and assigns them to the fragment's fields, while unbind
 * clears both fields again.
 */
package com.evmetro.znj.community.forum.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ForumModuleDetailFragment_ViewBinding implements Unbinder {
  private ForumModuleDetailFragment target;

  /**
   * findRequiredViewAsType throws if either id is missing from source or has another type, so the
   * layout must contain both views.
   */
  public ForumModuleDetailFragment_ViewBinding(ForumModuleDetailFragment target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumModuleDetailFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.nodata = null;
  }
}
