/*
 * Binds BusinessActivity's four annotated views by looking up their ids in the given root view and
 * assigning them to its fields. unbind nulls those fields and can run only once.
 */
package com.evmetro.znj.mine.business.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    this.target = target;

    // findRequired* throws if the id is absent or has the wrong type; the quoted text names the
    // field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.noData = Utils.findRequiredView(source, R.id.my_business_no_data, "field 'noData'");
    target.hasData = Utils.findRequiredView(source, R.id.my_business_recycler_box, "field 'hasData'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_business_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.noData = null;
    target.hasData = null;
    target.mRecyclerView = null;
  }
}
