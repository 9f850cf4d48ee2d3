/*
 * ButterKnife binding for the selected-content list item holder. The constructor looks up an
 * image, a title text view and a linear layout by id and stores them on the holder, and unbind
 * nulls them. It implements Unbinder directly, so unlike the news item bindings there is no parent
 * binding to call.
 */
package com.evmetro.znj.main.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectedContentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectedContentAdapter.MyViewHolder target;

  public SelectedContentAdapter$MyViewHolder_ViewBinding(SelectedContentAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Any id absent from the item layout throws IllegalStateException while the holder is being
    // bound.
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvHotLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_live_title, "field 'mTvHotLiveTitle'", TextView.class);
    target.mLLFmPickOut = Utils.findRequiredViewAsType(source, R.id.ll_fm_pickOut, "field 'mLLFmPickOut'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedContentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemFmImage = null;
    target.mTvHotLiveTitle = null;
    target.mLLFmPickOut = null;
  }
}
