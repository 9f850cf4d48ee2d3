/*
 * Binds the result screen's title bar: it looks up the view by id under the window's decor view
 * and assigns it to the activity field, and unbind clears that field.
 */
package com.evmetro.znj.news.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultTitleLayout;

public class NewsResultActivity_ViewBinding implements Unbinder {
  private NewsResultActivity target;

  public NewsResultActivity_ViewBinding(NewsResultActivity target) {
    // The search starts at the whole window, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsResultActivity_ViewBinding(NewsResultActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ResultTitleLayout.class);
  }

  @Override
  public void unbind() {
    NewsResultActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
  }
}
