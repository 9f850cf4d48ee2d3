/*
 * Binds the view with id toolbar onto the activity's mToolbar; the one-argument constructor
 * searches the window's decor view, and unbind clears the field once.
 */
package com.evmetro.znj.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class NetworkTipsActivity_ViewBinding implements Unbinder {
  private NetworkTipsActivity target;

  @UiThread
  public NetworkTipsActivity_ViewBinding(NetworkTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkTipsActivity_ViewBinding(NetworkTipsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar view or if that view is not a ToolbarActionbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
