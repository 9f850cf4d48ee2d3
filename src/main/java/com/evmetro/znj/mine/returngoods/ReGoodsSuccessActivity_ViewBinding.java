/*
 * Binds ReGoodsSuccessActivity's toolbar, thumbnail and five text views, and wires the order
 * button to toOrderDetail. unbind nulls the fields and removes the click listener. That is why the
 * button is also kept in a field of its own. A second unbind throws.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReGoodsSuccessActivity_ViewBinding implements Unbinder {
  private ReGoodsSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131290000;

  public ReGoodsSuccessActivity_ViewBinding(ReGoodsSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below calls it.
   */
  public ReGoodsSuccessActivity_ViewBinding(final ReGoodsSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.regoods_success_img, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.regoods_success_name, "field 'mGoodsName'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.regoods_success_amount, "field 'mAmount'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.regoods_success_num, "field 'mNum'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.regoods_success_mobile, "field 'mMobile'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.regoods_success_time, "field 'mTime'", TextView.class);
    // Required as well: a layout without regoods_success_order fails here, and the method name
    // appears in that error.
    view = Utils.findRequiredView(source, R.id.regoods_success_order, "method 'toOrderDetail'");
    view2131290000 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one quick
    // double tap cannot open the order detail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ReGoodsSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mThumbnail = null;
    target.mGoodsName = null;
    target.mAmount = null;
    target.mNum = null;
    target.mMobile = null;
    target.mTime = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131290000.setOnClickListener(null);
    view2131290000 = null;
  }
}
