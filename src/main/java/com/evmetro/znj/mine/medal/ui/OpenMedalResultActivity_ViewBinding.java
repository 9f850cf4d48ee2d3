/*
 * Binds the open-medal-result activity's toolbar plus a top box and a bottom box, and clears all
 * three on unbind.
 */
package com.evmetro.znj.mine.medal.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OpenMedalResultActivity_ViewBinding implements Unbinder {
  private OpenMedalResultActivity target;

  public OpenMedalResultActivity_ViewBinding(OpenMedalResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMedalResultActivity_ViewBinding(OpenMedalResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The two boxes use the untyped lookup, so their fields get plain Views and any layout class
    // is accepted under these ids.
    target.mTopBox = Utils.findRequiredView(source, R.id.open_medal_result_top, "field 'mTopBox'");
    target.mBottomBox = Utils.findRequiredView(source, R.id.open_medal_result_bottom, "field 'mBottomBox'");
  }

  @Override
  public void unbind() {
    OpenMedalResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTopBox = null;
    target.mBottomBox = null;
  }
}
