/*
 * Binds the toolbar and the pattern-setting layout of the set-lock-pattern screen, looking them up
 * in the given root or, by default, the window's decor view.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.widget.SetPatternLayout;

public class SetLockPatternActivity_ViewBinding implements Unbinder {
  private SetLockPatternActivity target;

  public SetLockPatternActivity_ViewBinding(SetLockPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetLockPatternActivity_ViewBinding(SetLockPatternActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // Both lookups are required: a missing id or a wrong view type aborts binding.
    target.mLockPatternLayout = Utils.findRequiredViewAsType(source, R.id.set_lock_pattern_lock_pattern_layout, "field 'mLockPatternLayout'", SetPatternLayout.class);
  }

  @Override
  public void unbind() {
    SetLockPatternActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding is spent, and calling unbind again throws IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mLockPatternLayout = null;
  }
}
