/*
 * Binds four ShakeMainActivity fields to views found by id under a source view, by default the
 * window's decor view; findRequiredViewAsType fails if a view is missing or has another type.
 * unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evmetro.znj.locallife.shake;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShakeMainActivity_ViewBinding implements Unbinder {
  private ShakeMainActivity target;

  @UiThread
  public ShakeMainActivity_ViewBinding(ShakeMainActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeMainActivity_ViewBinding(ShakeMainActivity target, View source) {
    this.target = target;

    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.shakeContainer = Utils.findRequiredViewAsType(source, R.id.shake_container, "field 'shakeContainer'", LinearLayout.class);
    target.defaultIv = Utils.findRequiredViewAsType(source, R.id.shake_default_rl, "field 'defaultIv'", RelativeLayout.class);
    target.handlerIv = Utils.findRequiredViewAsType(source, R.id.shake_handler_iv, "field 'handlerIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShakeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this field also marks that unbinding has happened.
    this.target = null;

    target.mTool = null;
    target.shakeContainer = null;
    target.defaultIv = null;
    target.handlerIv = null;
  }
}
