/*
 * Binds the toolbar and shop image fields and attaches click handlers to the two buttons, which
 * call queryOrder and onFinishClick. The button views are kept in fields only so that unbind can
 * remove their listeners later.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaySuccessQRCodeActivity_ViewBinding implements Unbinder {
  private PaySuccessQRCodeActivity target;

  private View view2131290000;

  private View view2131290001;

  public PaySuccessQRCodeActivity_ViewBinding(PaySuccessQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessQRCodeActivity_ViewBinding(final PaySuccessQRCodeActivity target, View source) {
    this.target = target;

    // One local is reused for both button lookups, and each result is stored in its own field
    // before the next lookup overwrites it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mShopImg = Utils.findRequiredViewAsType(source, R.id.pay_success_qr_shop_img, "field 'mShopImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.pay_success_qr_query_order, "method 'queryOrder'");
    view2131290000 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a double tap does not open the order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryOrder();
      }
    });
    // findRequiredView returns a plain View here, because only a click listener is attached and no
    // typed field is set.
    view = Utils.findRequiredView(source, R.id.pay_success_qr_finish, "method 'onFinishClick'");
    view2131290001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShopImg = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through the final target parameter.
    view2131290000.setOnClickListener(null);
    view2131290000 = null;
    view2131290001.setOnClickListener(null);
    view2131290001 = null;
  }
}
