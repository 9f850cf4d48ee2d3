/*
 * Looks up two radio TextViews, a sort arrow and a type arrow ImageView, and the menu FrameLayout
 * of a GoodsListSelectLayout by id, then stores them in its fields. unbind sets all five back to
 * null.
 */
package com.evmetro.znj.locallife.twolevel.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GoodsListSelectLayout_ViewBinding implements Unbinder {
  private GoodsListSelectLayout target;

  public GoodsListSelectLayout_ViewBinding(GoodsListSelectLayout target) {
    // Uses the layout itself as the view to search, for when the bound views are its own children.
    this(target, target);
  }

  public GoodsListSelectLayout_ViewBinding(GoodsListSelectLayout target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has the wrong type, and the
    // message names the field.
    target.shopRadio0 = Utils.findRequiredViewAsType(source, R.id.layout_shop_radio_0, "field 'shopRadio0'", TextView.class);
    target.shopRadio1 = Utils.findRequiredViewAsType(source, R.id.layout_shop_radio_1, "field 'shopRadio1'", TextView.class);
    target.sortArrowIv = Utils.findRequiredViewAsType(source, R.id.layout_shop_arrow_sort_iv, "field 'sortArrowIv'", ImageView.class);
    target.typeArrowIv = Utils.findRequiredViewAsType(source, R.id.layout_shop_arrow_type_iv, "field 'typeArrowIv'", ImageView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.layout_shop_menu, "field 'menuLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsListSelectLayout target = this.target;
    // unbind is one-shot: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRadio0 = null;
    target.shopRadio1 = null;
    target.sortArrowIv = null;
    target.typeArrowIv = null;
    target.menuLayout = null;
  }
}
