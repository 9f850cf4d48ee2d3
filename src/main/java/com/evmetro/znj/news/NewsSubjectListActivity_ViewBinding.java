/*
 * Binds the activity's toolbar field from the given root, or from the window's decor view when
 * only the activity is passed. unbind sets the field back to null and throws if the binding was
 * already cleared.
 */
package com.evmetro.znj.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class NewsSubjectListActivity_ViewBinding implements Unbinder {
  private NewsSubjectListActivity target;

  public NewsSubjectListActivity_ViewBinding(NewsSubjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsSubjectListActivity_ViewBinding(NewsSubjectListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    NewsSubjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
