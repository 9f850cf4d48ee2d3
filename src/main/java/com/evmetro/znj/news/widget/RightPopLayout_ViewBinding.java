/*
 * Binds the content LinearLayout inside the pop layout to its field, searching from the layout
 * itself; unbind clears the field, once only.
 */
package com.evmetro.znj.news.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RightPopLayout_ViewBinding implements Unbinder {
  private RightPopLayout target;

  public RightPopLayout_ViewBinding(RightPopLayout target) {
    // The view is its own search root, so its children must already be inflated when this runs.
    this(target, target);
  }

  public RightPopLayout_ViewBinding(RightPopLayout target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not a LinearLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.right_pop_content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RightPopLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
