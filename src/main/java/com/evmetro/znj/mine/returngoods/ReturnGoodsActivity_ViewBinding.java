package com.evmetro.znj.mine.returngoods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsCouponLayout;

public class ReturnGoodsActivity_ViewBinding implements Unbinder {
  private ReturnGoodsActivity target;

  private View view2131290000;

  private View view2131290001;

  public ReturnGoodsActivity_ViewBinding(ReturnGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodsActivity_ViewBinding(final ReturnGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.regoods_product_layout, "field 'mProductLayout'", OrderProductLayout.class);
    target.mNumContainer = Utils.findRequiredViewAsType(source, R.id.regoods_num_container, "field 'mNumContainer'", View.class);
    target.mAddnumLayout = Utils.findRequiredViewAsType(source, R.id.regoods_addnum_layout, "field 'mAddnumLayout'", RegoodsAddnumLayout.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.regoods_nums_edittext, "field 'mNumText'", TextView.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.regoods_coupon_layout, "field 'mCouponLayout'", RegoodsCouponLayout.class);
    view = Utils.findRequiredView(source, R.id.regoods_reason_tv, "field 'mReason' and method 'selectReason'");
    target.mReason = Utils.castView(view, R.id.regoods_reason_tv, "field 'mReason'", TextView.class);
    view2131290000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectReason();
      }
    });
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.regoods_explain_edit, "field 'mExplain'", EditText.class);
    target.mPhotoContainer = Utils.findRequiredViewAsType(source, R.id.regoods_photo_container, "field 'mPhotoContainer'", View.class);
    view = Utils.findRequiredView(source, R.id.regoods_submit, "method 'submit'");
    view2131290001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProductLayout = null;
    target.mNumContainer = null;
    target.mAddnumLayout = null;
    target.mNumText = null;
    target.mCouponLayout = null;
    target.mReason = null;
    target.mExplain = null;
    target.mPhotoContainer = null;

    view2131290000.setOnClickListener(null);
    view2131290000 = null;
    view2131290001.setOnClickListener(null);
    view2131290001 = null;
  }
}
