/*
 * ButterKnife binding that looks up the fragment's pull-to-refresh list in its root view and
 * stores it in the fragment; unbind sets the field back to null.
 */
package com.evmetro.znj.community.hot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ForumHotFragment_ViewBinding implements Unbinder {
  private ForumHotFragment target;

  public ForumHotFragment_ViewBinding(ForumHotFragment target, View source) {
    this.target = target;

    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerview, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumHotFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
  }
}
