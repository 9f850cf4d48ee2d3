/*
 * Connects RefundFragment's view fields and click methods to an inflated layout, and can undo
 * that. The constructor looks up each id in source, casts it, assigns the field, and wraps each
 * click method in a DebouncingOnClickListener. The clicked views are kept so unbind can remove
 * their listeners. unbind may run only once.
 */
package com.evmetro.znj.mine.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RefundFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private RefundFragment target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View refundWayView;
  private View nextButtonView;
  private View protocolView;
  private View containerView;
  private View telView;

  public RefundFragment_ViewBinding(final RefundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or has another
    // type.
    target.mBankCardContainer = Utils.findRequiredViewAsType(source, R.id.refund_bank_card_layout, "field 'mBankCardContainer'", BankCardLayout.class);
    target.mMaxRefundAmount = Utils.findRequiredViewAsType(source, R.id.refund_max_amount, "field 'mMaxRefundAmount'", MoneyTextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mEditText'", AmountEditText.class);
    target.mFreeRefundCount = Utils.findRequiredViewAsType(source, R.id.refund_free_count, "field 'mFreeRefundCount'", RefundFreeTimesLayout.class);
    // refund_way is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.refund_way, "field 'mRefundWay' and method 'onClickRefundWay'");
    target.mRefundWay = Utils.castView(view, R.id.refund_way, "field 'mRefundWay'", TextImageView.class);
    refundWayView = view;
    // The debouncing listener drops quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefundWay();
      }
    });
    target.mRefundPoundageFee = Utils.findRequiredViewAsType(source, R.id.refund_poundage_fee, "field 'mRefundPoundageFee'", MoneyTextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.refund_checkbox, "field 'mCheckbox'", ImageView.class);
    target.mRefundTips = Utils.findRequiredViewAsType(source, R.id.refund_tips, "field 'mRefundTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_next_button, "method 'onNextClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_protocol_textview, "method 'onRefundProtocolClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundProtocolClick();
      }
    });
    // Tapping the container hides the soft keyboard through onClickPanel.
    view = Utils.findRequiredView(source, R.id.fragment_refund_container, "method 'onClickPanel'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_tel, "method 'onTelClick'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefundFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment methods that use these fields find null.
    target.mBankCardContainer = null;
    target.mMaxRefundAmount = null;
    target.mEditText = null;
    target.mFreeRefundCount = null;
    target.mRefundWay = null;
    target.mRefundPoundageFee = null;
    target.mCheckbox = null;
    target.mRefundTips = null;

    // Removing the listeners stops the views from holding on to the fragment.
    refundWayView.setOnClickListener(null);
    refundWayView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    telView.setOnClickListener(null);
    telView = null;
  }
}
