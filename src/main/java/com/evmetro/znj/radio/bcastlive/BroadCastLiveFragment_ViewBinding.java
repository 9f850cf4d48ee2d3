/*
 * Wires the live column fragment to its layout. Each required view is looked up from the root and
 * stored in a fragment field, and each clickable view gets a debouncing listener that calls a
 * fragment handler. The forum go-to row, the refresh button and the back arrow are click targets
 * only and get no field. Every clickable view is also kept in a private field here so that unbind
 * can detach its listener. unbind then nulls the fragment fields and these references, and it may
 * run only once.
 */
package com.evmetro.znj.radio.bcastlive;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BroadCastLiveFragment_ViewBinding implements Unbinder {
  private BroadCastLiveFragment target;

  /**
   * Kept only so that unbind can remove the listeners; the first six hold the same views as
   * fragment fields, and the last three hold views the fragment never receives.
   */
  private View tvGoallHearView;
  private View tvDescView;
  private View tvCollectedView;
  private View ivPreviousView;
  private View ivPlayView;
  private View ivNextView;
  private View gbForumGotoLlView;
  private View gbForumRefreshView;
  private View ivBackView;

  @UiThread
  public BroadCastLiveFragment_ViewBinding(final BroadCastLiveFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, remembered
    // here, then given its listener.
    View view;
    // findRequiredView throws with this description when the id is missing, so the layout must
    // contain every id bound below.
    view = Utils.findRequiredView(source, R.id.tv_goall_hear, "field 'mTvGoallHear' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a wrong view type in the layout fails
    // here rather than at first use.
    target.mTvGoallHear = Utils.castView(view, R.id.tv_goall_hear, "field 'mTvGoallHear'", TextView.class);
    tvGoallHearView = view;
    // DebouncingOnClickListener shares one enabled flag across all bound views and ignores further
    // taps until the main thread re-enables it, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These are plain fields with no listener, so unbind only has to null them.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRlTopParentBg = Utils.findRequiredViewAsType(source, R.id.rl_top_parent_bg, "field 'mRlTopParentBg'", SimpleDraweeView.class);
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTVRadio = Utils.findRequiredViewAsType(source, R.id.t_v_radio, "field 'mTVRadio'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    // The description text is both a fragment field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onViewGotoInfoClick'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewGotoInfoClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onCollectedClicked'");
    target.mTvCollected = Utils.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
    tvCollectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectedClicked();
      }
    });
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    // The seek bar must be the project's MySeekbar, and any other type in the layout fails this
    // cast.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", MySeekbar.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onViewPreviousClicked'");
    target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewPlayClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the play handler receives the clicked view; every other handler takes no argument.
        target.onViewPlayClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewNextClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNextClicked();
      }
    });
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fmNavTopBar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_recycler_forum, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    // Click-only view: the description names just a method, and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.gb_forum_goto_ll, "method 'onMGbForumGotoLlClicked'");
    gbForumGotoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGbForumGotoLlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gb_forum_refresh, "method 'onGbForumRefreshClicked'");
    gbForumRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGbForumRefreshClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BroadCastLiveFragment target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, so the fragment holds no views after unbind.
    target.mTvGoallHear = null;
    target.mAppBarLayout = null;
    target.mRlTopParentBg = null;
    target.mItemFmImage = null;
    target.mTVRadio = null;
    target.mTvAuthor = null;
    target.mTvDesc = null;
    target.mToolbar = null;
    target.mTvCollected = null;
    target.mTvTimeStart = null;
    target.mSbProgress = null;
    target.mTvTimeEnd = null;
    target.mIvPrevious = null;
    target.mIvPlay = null;
    target.mIvNext = null;
    target.mFmNavTopBar = null;
    target.mPullRecyclerView = null;

    // Each listener is detached before its reference is dropped, because the listener captures the
    // fragment and the view may outlive this binding.
    tvGoallHearView.setOnClickListener(null);
    tvGoallHearView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvCollectedView.setOnClickListener(null);
    tvCollectedView = null;
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    gbForumGotoLlView.setOnClickListener(null);
    gbForumGotoLlView = null;
    gbForumRefreshView.setOnClickListener(null);
    gbForumRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
