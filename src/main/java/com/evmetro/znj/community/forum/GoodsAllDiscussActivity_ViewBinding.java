/*
 * Binds the discussion screen's toolbar onto mToolbar, using the window's decor view as the root
 * when only the activity is passed; unbind clears the field once.
 */
package com.evmetro.znj.community.forum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class GoodsAllDiscussActivity_ViewBinding implements Unbinder {
  private GoodsAllDiscussActivity target;

  public GoodsAllDiscussActivity_ViewBinding(GoodsAllDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAllDiscussActivity_ViewBinding(GoodsAllDiscussActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    GoodsAllDiscussActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
