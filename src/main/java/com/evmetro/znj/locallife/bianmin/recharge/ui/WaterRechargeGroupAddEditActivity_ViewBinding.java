/*
 * Binds the group add/edit screen's name input and toolbar from a root view onto the activity's
 * fields, and unbind nulls them again. The one-argument form searches the window's decor view, so
 * it is valid only once the content view is in place; both constructors are marked for the UI
 * thread.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WaterRechargeGroupAddEditActivity_ViewBinding implements Unbinder {
  private WaterRechargeGroupAddEditActivity target;

  @UiThread
  public WaterRechargeGroupAddEditActivity_ViewBinding(WaterRechargeGroupAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargeGroupAddEditActivity_ViewBinding(WaterRechargeGroupAddEditActivity target, View source) {
    this.target = target;

    target.mNewGroup = Utils.findRequiredViewAsType(source, R.id.recharge_group_name_et, "field 'mNewGroup'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    WaterRechargeGroupAddEditActivity target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewGroup = null;
    target.mToolbar = null;
  }
}
