package com.evmetro.znj.mine.reward.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyFoodStampsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyFoodStampsAdapter.ItemViewHolder target;

  public MyFoodStampsAdapter$ItemViewHolder_ViewBinding(MyFoodStampsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mouthTv = Utils.findRequiredViewAsType(source, R.id.mouthtv, "field 'mouthTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.daytv, "field 'dayTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contenttv, "field 'contentTv'", TextView.class);
    target.numsTv = Utils.findRequiredViewAsType(source, R.id.numstv, "field 'numsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFoodStampsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mouthTv = null;
    target.dayTv = null;
    target.contentTv = null;
    target.numsTv = null;
  }
}
