/*
 * Shows one refund record passed in through the intent: amount, fee, arrival wording, application
 * time, colored status, reason and an optional proof image, plus bank card details in
 * BankCardLayout. parserIntent fills refundInfo and setUpView reads it, so the record has to be
 * parsed before setUpView runs from onCreate.
 */
package com.evmetro.znj.mine.refund.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.BankCardLayout;
import com.evmetro.znj.mine.refund.RefundInfo;
import com.evmetro.znj.util.RefundStatus;
import com.evmetro.znj.util.Util;

/**
 * 退款详情
 *
 */
public class RefundDetailActivity extends BaseFinanceActivity {
   @BindView(R.id.tool_bar)
   ToolbarActionbar mToolbar;
   @BindView(R.id.refund_amount)
   MoneyTextView mReufndAmount;
   @BindView(R.id.handling_charge)
   MoneyTextView mPoundage;
   @BindView(R.id.way_to_complete)
   TextView mArriveTime;
   @BindView(R.id.processed_time)
   TextView mApplyTime;
   @BindView(R.id.refund_state)
   TextView mStatus;
   @BindView(R.id.refund_reason_text)
   TextView mTxtReason;
   @BindView(R.id.iv_proof_pic)
   SimpleDraweeView mImageProof;
   @BindView(R.id.bank_card_layout)
   BankCardLayout mBankCardLayout;

   /**
    * Parcelable record from the "intent_key_object" extra. If the extra is missing it stays null,
    * and setUpView then stops after showing the bank text info.
    */
   private RefundInfo refundInfo;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      mToolbar.setTitle(R.string.refund_detail);
      setUpView();
   }

   private void setUpView() {
      // This runs before the null check, so the bank text appears even when there is no record.
      mBankCardLayout.showBankTxtInfo();
      if (refundInfo == null) {
         return;
      }
      mBankCardLayout.showRefundData(refundInfo);
      mReufndAmount.setAmount(refundInfo.getAmount());
      mPoundage.setAmount(refundInfo.getHandCharge());
      // The arrival text depends only on the fee. A fee above zero selects refund_amount_way_5,
      // and zero or less selects refund_amount_way_6.
      mArriveTime.setText(refundInfo.getHandCharge() > 0 ? R.string.refund_amount_way_5 : R.string.refund_amount_way_6);
      mApplyTime.setText(TimeUtils.converToDateStr(refundInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
      // An unknown status yields null, which leaves the status view with its layout defaults.
      RefundStatus refundStatus = RefundStatus.getResIdByStatus(refundInfo.getStatus());
      if (refundStatus != null) {
         mStatus.setText(refundStatus.getResId());
         mStatus.setTextColor(Util.resolveColor(refundStatus.getColor()));
      }
      String reason = refundInfo.getReason();
      // A null or empty reason shows the "no" string instead.
      mTxtReason.setText(StringUtils.isEmpty(reason) ? Util.getString(R.string.no) : reason);
      String failImag = refundInfo.getFailImag();
      // The proof image is made visible only when a URI is present; otherwise it keeps the
      // visibility set in the layout.
      if (!StringUtils.isEmpty(failImag)) {
         mImageProof.setVisibility(View.VISIBLE);
         mImageProof.setImageURI(failImag);
      }

   }

   @Override
   protected void parserIntent() {
      // This key must match the one RefundListActivity.onItemClicked puts into the bundle.
      refundInfo = getIntent().getParcelableExtra("intent_key_object");
   }

   @Override
   protected void setContentView() {
      setContentView(R.layout.activity_refund_detail);
   }
}
