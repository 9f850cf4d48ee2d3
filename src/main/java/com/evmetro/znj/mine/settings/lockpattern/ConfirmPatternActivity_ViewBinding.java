/*
 * Binds the confirm-pattern screen's layout and toolbar into its fields, and clears them again in
 * unbind.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;

public class ConfirmPatternActivity_ViewBinding implements Unbinder {
  private ConfirmPatternActivity target;

  public ConfirmPatternActivity_ViewBinding(ConfirmPatternActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPatternActivity_ViewBinding(ConfirmPatternActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has a different
    // type.
    target.mConfirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_pattern_layout, "field 'mConfirmLayout'", ConfirmPatternLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    ConfirmPatternActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmLayout = null;
    target.mToolbar = null;
  }
}
