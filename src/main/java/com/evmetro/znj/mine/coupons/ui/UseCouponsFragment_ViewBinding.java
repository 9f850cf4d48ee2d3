/*
 * Binds the confirm button of the order-time coupon screen on top of the shared recycler fragment
 * views.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment_ViewBinding;

public class UseCouponsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private UseCouponsFragment target;

  public UseCouponsFragment_ViewBinding(UseCouponsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Uses the same id as the coupon list screen's button, so both layouts must provide
    // coupons_list_btn_ok.
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.coupons_list_btn_ok, "field 'mBtnOk'", Button.class);
  }

  @Override
  public void unbind() {
    UseCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    // The base unbind runs last, after this screen's button is released.
    super.unbind();
  }
}
