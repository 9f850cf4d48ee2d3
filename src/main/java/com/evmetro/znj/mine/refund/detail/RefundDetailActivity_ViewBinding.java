/*
 * Binds the refund detail screen's views into fields of RefundDetailActivity and clears them
 * again, as a ButterKnife Unbinder. The one-argument constructor looks the views up under the
 * activity window's decor view, so the content view must already be set. The two-argument form
 * accepts any root. Each lookup is required: a missing id or a view of the wrong type throws while
 * the binder is built, so no field is left null. unbind nulls every field once and throws if it is
 * called again.
 */
package com.evmetro.znj.mine.refund.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.BankCardLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as spent.
   */
  private RefundDetailActivity target;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // The decor view is the root of the whole window, so it holds the layout set through
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mReufndAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mReufndAmount'", MoneyTextView.class);
    target.mPoundage = Utils.findRequiredViewAsType(source, R.id.handling_charge, "field 'mPoundage'", MoneyTextView.class);
    target.mArriveTime = Utils.findRequiredViewAsType(source, R.id.way_to_complete, "field 'mArriveTime'", TextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.processed_time, "field 'mApplyTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'mStatus'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.refund_reason_text, "field 'mTxtReason'", TextView.class);
    target.mImageProof = Utils.findRequiredViewAsType(source, R.id.iv_proof_pic, "field 'mImageProof'", SimpleDraweeView.class);
    target.mBankCardLayout = Utils.findRequiredViewAsType(source, R.id.bank_card_layout, "field 'mBankCardLayout'", BankCardLayout.class);
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind finds target already null and fails here, without touching the activity's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer references the activity, even if a later
    // line throws.
    this.target = null;

    target.mToolbar = null;
    target.mReufndAmount = null;
    target.mPoundage = null;
    target.mArriveTime = null;
    target.mApplyTime = null;
    target.mStatus = null;
    target.mTxtReason = null;
    target.mImageProof = null;
    target.mBankCardLayout = null;
  }
}
