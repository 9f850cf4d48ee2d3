/*
 * Connects the views of one live-TV row in FmLiveTvAdapter to its holder's fields, and clears them
 * again on unbind.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FmLiveTvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FmLiveTvAdapter.MyViewHolder target;

  @UiThread
  public FmLiveTvAdapter$MyViewHolder_ViewBinding(final FmLiveTvAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The spacer and the first-item margin use findRequiredView with no type check and bind as
    // plain View; the icon and the title are checked against their classes.
    target.mViewSpace = Utils.findRequiredView(source, R.id.view_space_live, "field 'mViewSpace'");
    target.mIvLiveTvIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_tv_icon, "field 'mIvLiveTvIcon'", SimpleDraweeView.class);
    target.mTvLiveTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_tv_title, "field 'mTvLiveTvTitle'", TextView.class);
    target.mFirstItemMargin = Utils.findRequiredView(source, R.id.first_item_margin, "field 'mFirstItemMargin'");
  }

  @Override
  public void unbind() {
    FmLiveTvAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSpace = null;
    target.mIvLiveTvIcon = null;
    target.mTvLiveTvTitle = null;
    target.mFirstItemMargin = null;
  }
}
