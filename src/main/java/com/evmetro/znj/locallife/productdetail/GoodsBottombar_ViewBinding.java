/*
 * Connects GoodsBottombar to its layout. It looks up the favourite, add-to-cart, buy-now, status
 * and store views by id, assigns the first four to fields, and routes debounced clicks to the
 * matching handlers. The store view gets only a click handler and no field. unbind clears fields
 * and listeners once; a second call throws IllegalStateException.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class GoodsBottombar_ViewBinding implements Unbinder {
  private GoodsBottombar target;

  /**
   * Each of the four clickable views is held so unbind can remove its listener.
   */
  private View view2131296728;

  private View view2131297967;

  private View view2131297972;

  private View view2131296737;

  public GoodsBottombar_ViewBinding(GoodsBottombar target) {
    // The target view itself serves as the root for the id lookups.
    this(target, target);
  }

  public GoodsBottombar_ViewBinding(final GoodsBottombar target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.detail_collection, "field 'mCollectTextView' and method 'onCollectClick'");
    target.mCollectTextView = Utils.castView(view, R.id.detail_collection, "field 'mCollectTextView'", TextImageView.class);
    view2131296728 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_add_to_cart, "field 'mAddShoppingCart' and method 'onClickShoppingCart'");
    target.mAddShoppingCart = Utils.castView(view, R.id.product_detail_add_to_cart, "field 'mAddShoppingCart'", TextImageView.class);
    view2131297967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_buy_now, "field 'mBuyNow' and method 'onClickBuyNow'");
    target.mBuyNow = Utils.castView(view, R.id.product_detail_buy_now, "field 'mBuyNow'", TextImageView.class);
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyNow();
      }
    });
    // The status text is only written by updateGoodsStatus and has no click handler.
    target.mGoodsStatusTextView = Utils.findRequiredViewAsType(source, R.id.detail_goods_status, "field 'mGoodsStatusTextView'", TextView.class);
    // The store view is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.detail_store, "method 'onStoreClick'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsBottombar target = this.target;
    // Nulling target first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectTextView = null;
    target.mAddShoppingCart = null;
    target.mBuyNow = null;
    target.mGoodsStatusTextView = null;

    // Listeners are removed so these views no longer call into the released target.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
