/*
 * Fills the voucher item holder's fields from its item view. Each required view is looked up by id
 * and cast to the field's type, so a missing id or a wrong view type fails when the binding is
 * created rather than later. unbind clears all five fields so the holder stops referencing the
 * views, and it throws if called a second time.
 */
package com.evmetro.znj.mine.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class AllVouchersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllVouchersAdapter.ViewHolder target;

  public AllVouchersAdapter$ViewHolder_ViewBinding(AllVouchersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.vouchers_item_flexbox_layout, "field 'mFlexboxLayout'", LinearLayout.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.vouchers_item_goods_name, "field 'mGoodsName'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.vouchers_item_end_time, "field 'mEndTime'", PlaceHolderTextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.vouchers_item_container, "field 'mContainer'", LinearLayout.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.vouchers_item_qr_code, "field 'mQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllVouchersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexboxLayout = null;
    target.mGoodsName = null;
    target.mEndTime = null;
    target.mContainer = null;
    target.mQrCode = null;
  }
}
