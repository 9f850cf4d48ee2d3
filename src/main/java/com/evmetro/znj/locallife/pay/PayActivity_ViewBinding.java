/*
 * Connects PayActivity's view fields to views in its layout. The constructor finds each required
 * view by id, checks its type and assigns it to the matching field. unbind clears the target and
 * every field, and a second call throws. Field names and ids must match the @BindView annotations
 * in PayActivity.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root to search, so this must be created after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mRecipientLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_recipient_layout, "field 'mRecipientLayout'", RecipientLayout.class);
    target.mBigOrderLayout = Utils.findRequiredViewAsType(source, R.id.pay_combination_order_layou, "field 'mBigOrderLayout'", CombinationOrderLayout.class);
    target.mSubmitLayout = Utils.findRequiredViewAsType(source, R.id.pay_bottom_layout, "field 'mSubmitLayout'", SubmitLayout.class);
    target.mPromotionLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_promot_container, "field 'mPromotionLayout'", PromotionLayout.class);
    target.mOnlinePayOptions = Utils.findRequiredViewAsType(source, R.id.payment_option_layout, "field 'mOnlinePayOptions'", PayCategoryLayout.class);
    target.mSummaryAmountContainer = Utils.findRequiredViewAsType(source, R.id.order_amount_container, "field 'mSummaryAmountContainer'", SummaryAmountLayout.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Clearing target first makes any second unbind call fail here, not quietly repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecipientLayout = null;
    target.mBigOrderLayout = null;
    target.mSubmitLayout = null;
    target.mPromotionLayout = null;
    target.mOnlinePayOptions = null;
    target.mSummaryAmountContainer = null;
  }
}
