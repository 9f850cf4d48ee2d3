/*
 * Assigns the payment-record screen's toolbar, plain RecyclerView, pull-to-refresh wrapper and
 * empty-state view from a root view to the activity's fields, and unbind clears the same four
 * fields. The one-argument constructor uses the window's decor view as that root.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WaterRechargePayRecordActivity_ViewBinding implements Unbinder {
  private WaterRechargePayRecordActivity target;

  @UiThread
  public WaterRechargePayRecordActivity_ViewBinding(WaterRechargePayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRechargePayRecordActivity_ViewBinding(final WaterRechargePayRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The RecyclerView and the pull-to-refresh wrapper are looked up under separate ids, so both
    // must exist in the layout with these exact types or binding throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.water_recharge_record_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_water_recharge_record_recyclerview, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // findRequiredView does not check the type, so any kind of view under this id is accepted.
    target.mNoRecord = Utils.findRequiredView(source, R.id.water_recharge_record_none, "field 'mNoRecord'");
  }

  @Override
  public void unbind() {
    WaterRechargePayRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mPullToRefreshRecyclerView = null;
    target.mNoRecord = null;
  }
}
