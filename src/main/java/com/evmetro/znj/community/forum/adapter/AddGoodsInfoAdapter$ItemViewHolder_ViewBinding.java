/*
 * Binds the four views of one AddGoodsInfoAdapter row to its ItemViewHolder fields by id. Each
 * lookup throws if the view is missing or has another type, and unbind nulls the fields again.
 */
package com.evmetro.znj.community.forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddGoodsInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddGoodsInfoAdapter.ItemViewHolder target;

  public AddGoodsInfoAdapter$ItemViewHolder_ViewBinding(AddGoodsInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.add_goods_img, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.add_goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.add_goods_price, "field 'goodsPrice'", TextView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.add_goods_select, "field 'selectIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddGoodsInfoAdapter.ItemViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind reaches this throw instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.selectIv = null;
  }
}
