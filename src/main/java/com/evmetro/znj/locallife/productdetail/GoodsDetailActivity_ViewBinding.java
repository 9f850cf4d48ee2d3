/*
 * ButterKnife binding that stores the activity's bottom bar and floating container views in its
 * fields and nulls them on unbind.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // An activity is not a view, so its window's decor view is the tree searched; the content view
    // must already be set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.mBottombar = Utils.findRequiredViewAsType(source, R.id.goods_detail_bottombar, "field 'mBottombar'", GoodsBottombar.class);
    target.mFloatContainer = Utils.findRequiredViewAsType(source, R.id.goods_detail_float_container, "field 'mFloatContainer'", View.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottombar = null;
    target.mFloatContainer = null;
  }
}
