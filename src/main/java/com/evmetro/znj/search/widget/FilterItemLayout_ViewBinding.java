/*
 * Binds a FilterItemLayout's title text view and label layout by id, and sets both back to null on
 * unbind. Utils.findRequiredViewAsType fails at bind time when a view is missing or of another
 * type. A second unbind throws, because the first one drops the target.
 */
package com.evmetro.znj.search.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;

public class FilterItemLayout_ViewBinding implements Unbinder {
  private FilterItemLayout target;

  public FilterItemLayout_ViewBinding(FilterItemLayout target) {
    // The layout itself is the source its views are looked up in.
    this(target, target);
  }

  public FilterItemLayout_ViewBinding(FilterItemLayout target, View source) {
    this.target = target;

    target.filter_title = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'filter_title'", TextView.class);
    target.filter_label_layout = Utils.findRequiredViewAsType(source, R.id.filter_label_layout, "field 'filter_label_layout'", LabelLayout.class);
  }

  @Override
  public void unbind() {
    FilterItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_title = null;
    target.filter_label_layout = null;
  }
}
