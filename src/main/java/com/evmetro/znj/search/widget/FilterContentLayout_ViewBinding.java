/*
 * Binds the filter content container inside a FilterContentLayout to its field, and clears that
 * field on unbind, which can run only once.
 */
package com.evmetro.znj.search.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class FilterContentLayout_ViewBinding implements Unbinder {
  private FilterContentLayout target;

  /**
   * The one-argument form passes the layout as its own source, so the container is looked up
   * within the layout itself.
   */
  public FilterContentLayout_ViewBinding(FilterContentLayout target) {
    this(target, target);
  }

  public FilterContentLayout_ViewBinding(FilterContentLayout target, View source) {
    this.target = target;

    target.filterContentView = Utils.findRequiredViewAsType(source, R.id.filter_content_view, "field 'filterContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilterContentLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterContentView = null;
  }
}
