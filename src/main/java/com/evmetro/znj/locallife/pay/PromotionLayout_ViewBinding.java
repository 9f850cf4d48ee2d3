/*
 * Connects PromotionLayout's annotated fields and click method to its child views. The constructor
 * looks up the three children by id, casts them and stores them on the target. It also sends
 * debounced clicks on the coupon container to onClickCoupons. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class PromotionLayout_ViewBinding implements Unbinder {
  private PromotionLayout target;

  private View couponsContainerView;

  public PromotionLayout_ViewBinding(PromotionLayout target) {
    // The layout is its own view source, so ids are searched within its own hierarchy.
    this(target, target);
  }

  public PromotionLayout_ViewBinding(final PromotionLayout target, View source) {
    this.target = target;

    View couponsContainer = Utils.findRequiredView(source, R.id.pay_coupons_container, "field 'mCouponsLayout' and method 'onClickCoupons'");
    target.mCouponsLayout = Utils.castView(couponsContainer, R.id.pay_coupons_container, "field 'mCouponsLayout'", RelativeLayout.class);
    couponsContainerView = couponsContainer;
    // DebouncingOnClickListener drops rapid repeat taps before onClickCoupons runs.
    couponsContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoupons();
      }
    });
    target.mCouponsCount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_count, "field 'mCouponsCount'", AwesomeTextView.class);
    target.mCouponsAmount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_amount, "field 'mCouponsAmount'", TextImageView.class);
  }

  @Override
  public void unbind() {
    PromotionLayout target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsLayout = null;
    target.mCouponsCount = null;
    target.mCouponsAmount = null;

    couponsContainerView.setOnClickListener(null);
    couponsContainerView = null;
  }
}
