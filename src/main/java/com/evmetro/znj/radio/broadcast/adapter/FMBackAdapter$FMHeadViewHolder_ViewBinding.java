/*
 * Attaches the views of an FMBackAdapter.FMHeadViewHolder and later detaches them. The constructor
 * finds ten views inside the source view by resource id and stores each in a public field of the
 * holder. Each view is required, so a missing id or a view of the wrong class fails at once.
 * unbind sets the same fields back to null and works only once for each instance.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

/**
 * Holds its target only between construction and the first unbind call, which is why the field
 * doubles as the "still bound" flag.
 */
public class FMBackAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check in unbind relies on this to reject a second call.
   */
  private FMBackAdapter.FMHeadViewHolder target;

  public FMBackAdapter$FMHeadViewHolder_ViewBinding(FMBackAdapter.FMHeadViewHolder target,
      View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fm_header_banner, "field 'mAdContainer'", AdBanner.class);
    target.mLLHotLiveParent = Utils.findRequiredViewAsType(source, R.id.hot_live_parent, "field 'mLLHotLiveParent'", LinearLayout.class);
    target.llCarefull = Utils.findRequiredViewAsType(source, R.id.ll_carefull, "field 'llCarefull'", LinearLayout.class);
    // The plain lookup has no type check because the holder field is typed as View, so any view
    // under this id is accepted.
    target.viewCarefullyBg = Utils.findRequiredView(source, R.id.view_carefully_bg, "field 'viewCarefullyBg'");
    target.rlLivingParent = Utils.findRequiredViewAsType(source, R.id.rl_living_parent, "field 'rlLivingParent'", RelativeLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_tv_parent, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTvMoreHotinteract = Utils.findRequiredViewAsType(source, R.id.tv_more_back_hotinteract, "field 'mTvMoreHotinteract'", TextView.class);
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mPullCarefullyContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_carefully_content_refresh, "field 'mPullCarefullyContentRecyclerView'", PullToRefreshRecyclerView.class);
    target.mPullLiveTvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_live_tv, "field 'mPullLiveTvRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FMBackAdapter.FMHeadViewHolder target = this.target;
    // A second unbind would otherwise null fields that may already belong to a later binding of
    // the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field writes means any later call hits the exception
    // above, even if a write below fails.
    this.target = null;

    target.mAdContainer = null;
    target.mLLHotLiveParent = null;
    target.llCarefull = null;
    target.viewCarefullyBg = null;
    target.rlLivingParent = null;
    target.mConstraintLayout = null;
    target.mTvMoreHotinteract = null;
    target.mPullRecyclerView = null;
    target.mPullCarefullyContentRecyclerView = null;
    target.mPullLiveTvRecyclerView = null;
  }
}
