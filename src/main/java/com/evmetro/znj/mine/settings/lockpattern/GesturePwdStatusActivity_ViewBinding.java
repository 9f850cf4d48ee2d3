/*
 * Binds the gesture-password status screen's toolbar from the window's decor view, and nulls it in
 * unbind.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class GesturePwdStatusActivity_ViewBinding implements Unbinder {
  private GesturePwdStatusActivity target;

  public GesturePwdStatusActivity_ViewBinding(GesturePwdStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GesturePwdStatusActivity_ViewBinding(GesturePwdStatusActivity target, View source) {
    this.target = target;

    // Binding throws if no view with this id exists or it is not a ToolbarActionbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    GesturePwdStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mToolbar = null;
  }
}
