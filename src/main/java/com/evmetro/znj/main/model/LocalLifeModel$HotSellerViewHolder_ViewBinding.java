/*
 * Binds a hot-seller view holder's fields to views looked up by id under a given root view. It
 * later clears them through the Unbinder contract, so the holder stops referencing those views.
 */
package com.evmetro.znj.main.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LocalLifeModel$HotSellerViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.HotSellerViewHolder target;

  public LocalLifeModel$HotSellerViewHolder_ViewBinding(LocalLifeModel.HotSellerViewHolder target,
      View source) {
    this.target = target;

    target.mHotSellerTop = Utils.findRequiredView(source, R.id.hot_seller_top, "field 'mHotSellerTop'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_seller_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.HotSellerViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotSellerTop = null;
    target.mRecyclerView = null;
  }
}
