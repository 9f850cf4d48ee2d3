/*
 * ButterKnife binding for the recharge result screen. It finds the toolbar, the top and bottom
 * boxes, the icon and the name and amount texts by id and stores them in the activity's fields;
 * unbind clears them again.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RechargePayResultActivity_ViewBinding implements Unbinder {
  private RechargePayResultActivity target;

  @UiThread
  public RechargePayResultActivity_ViewBinding(RechargePayResultActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePayResultActivity_ViewBinding(RechargePayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or has
    // another view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // mTopBox is looked up as a plain View, so no type check is done for it.
    target.mTopBox = Utils.findRequiredView(source, R.id.pay_result_top_box, "field 'mTopBox'");
    target.mBottomBox = Utils.findRequiredViewAsType(source, R.id.pay_result_bottom_box, "field 'mBottomBox'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.pay_result_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.pay_result_name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.pay_result_amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargePayResultActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTopBox = null;
    target.mBottomBox = null;
    target.icon = null;
    target.name = null;
    target.amount = null;
  }
}
