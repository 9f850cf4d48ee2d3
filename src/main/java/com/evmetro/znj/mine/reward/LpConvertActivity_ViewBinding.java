/*
 * Connects LpConvertActivity's toolbar and pull-to-refresh list fields to views found by id, and
 * clears them again on unbind.
 */
package com.evmetro.znj.mine.reward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class LpConvertActivity_ViewBinding implements Unbinder {
  private LpConvertActivity target;

  public LpConvertActivity_ViewBinding(LpConvertActivity target) {
    // With no root given, the search covers the activity's whole window decor view, so both ids
    // must be somewhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  public LpConvertActivity_ViewBinding(LpConvertActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is absent or the view has another type,
    // rather than leaving a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.convert_toolbar_lpdh, "field 'toolBar'", ToolbarActionbar.class);
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_lpdh, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    LpConvertActivity target = this.target;
    // unbind works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mPtrRecyclerView = null;
  }
}
