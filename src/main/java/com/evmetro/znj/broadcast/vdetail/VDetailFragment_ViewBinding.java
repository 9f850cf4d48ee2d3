/*
 * ButterKnife binder for VDetailFragment. The superclass constructor binds MessageFragment's views
 * first. This constructor then looks up each required view in the inflated layout, stores it in
 * the fragment's fields, and attaches debounced click handlers for the new-message hint, the back
 * button and the share button. unbind undoes all of this in reverse before handing off to the
 * superclass, and after it the fragment's view fields are null.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;

public class VDetailFragment_ViewBinding extends MessageFragment_ViewBinding {
  private VDetailFragment target;

  /**
   * Views that received click listeners are kept so unbind can detach them.
   */
  private View view2131298831;

  private View view2131297413;

  private View view2131297416;

  @UiThread
  public VDetailFragment_ViewBinding(final VDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error message.
    target.mController = Utils.findRequiredViewAsType(source, R.id.live_detail_player_controller, "field 'mController'", PlayerCallViewController.class);
    target.mNoLiveContainer = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_container, "field 'mNoLiveContainer'", FrameLayout.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mLiveChannelName = Utils.findRequiredViewAsType(source, R.id.live_detail_channel_name, "field 'mLiveChannelName'", TextView.class);
    target.mNoLiveImg = Utils.findRequiredViewAsType(source, R.id.live_detail_no_live_image, "field 'mNoLiveImg'", SimpleDraweeView.class);
    target.mPullRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.live_detail_pull_refresh_layout, "field 'mPullRecyclerViewLayout'", PullToRefreshRecyclerView.class);
    // A single lookup serves both the tvNewMsg field and the clickNewMsg handler.
    view = Utils.findRequiredView(source, R.id.tv_new_msg_arrvie, "field 'tvNewMsg' and method 'clickNewMsg'");
    target.tvNewMsg = Utils.castView(view, R.id.tv_new_msg_arrvie, "field 'tvNewMsg'", TextView.class);
    view2131298831 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewMsg();
      }
    });
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutEmpty'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_back, "method 'clickBack'");
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_detail_no_live_share, "method 'clickShare'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mController = null;
    target.mNoLiveContainer = null;
    target.mTvLiveStatus = null;
    target.mLiveChannelName = null;
    target.mNoLiveImg = null;
    target.mPullRecyclerViewLayout = null;
    target.tvNewMsg = null;
    target.mLayoutEmpty = null;

    view2131298831.setOnClickListener(null);
    view2131298831 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;

    super.unbind();
  }
}
