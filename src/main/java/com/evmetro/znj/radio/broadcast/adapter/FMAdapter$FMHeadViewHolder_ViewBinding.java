/*
 * Looks up every header view of FMAdapter.FMHeadViewHolder by id when the holder is built, and
 * nulls each one on unbind. findRequiredViewAsType throws if an id is missing from the layout or
 * if the view found is of another type. That means the header layout must contain all of these ids
 * with matching view classes.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FMAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
  private FMAdapter.FMHeadViewHolder target;

  @UiThread
  public FMAdapter$FMHeadViewHolder_ViewBinding(final FMAdapter.FMHeadViewHolder target, View source) {
    this.target = target;

    // The view under fm_ad_banner_ll must be an AdBanner, or binding fails.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fm_ad_banner_ll, "field 'mAdContainer'", AdBanner.class);
    target.mLLNationalRadioParent = Utils.findRequiredViewAsType(source, R.id.ll_national_radio_parent, "field 'mLLNationalRadioParent'", LinearLayout.class);
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_rv, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.llCarefull = Utils.findRequiredViewAsType(source, R.id.ll_carefull, "field 'llCarefull'", LinearLayout.class);
    target.mPullCarefullyContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_rv_selected_content, "field 'mPullCarefullyContentRecyclerView'", PullToRefreshRecyclerView.class);
    // Bound as a plain View, so any view class is accepted under selected_view.
    target.viewCarefullyBg = Utils.findRequiredView(source, R.id.selected_view, "field 'viewCarefullyBg'");
    target.mRlHotInteractParents = Utils.findRequiredViewAsType(source, R.id.rl_hotinteract_parents, "field 'mRlHotInteractParents'", RelativeLayout.class);
    // FMFragment.onItemClick matches this view id to open the full station list.
    target.mTvMoreHotinteract = Utils.findRequiredViewAsType(source, R.id.tv_more_back_hotinteract, "field 'mTvMoreHotinteract'", TextView.class);
  }

  @Override
  public void unbind() {
    FMAdapter.FMHeadViewHolder target = this.target;
    // A second unbind throws. All eight fields are nulled so the holder drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
    target.mLLNationalRadioParent = null;
    target.mPullRecyclerView = null;
    target.llCarefull = null;
    target.mPullCarefullyContentRecyclerView = null;
    target.viewCarefullyBg = null;
    target.mRlHotInteractParents = null;
    target.mTvMoreHotinteract = null;
  }
}
