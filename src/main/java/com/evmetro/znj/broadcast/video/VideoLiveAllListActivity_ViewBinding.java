/*
 * Binds the activity's five annotated view fields by looking up each id under a root view and
 * casting it to the field's type. unbind nulls every field and the target, so the binding can be
 * undone only once.
 */
package com.evmetro.znj.broadcast.video;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.widget.LivePagerSlidingTabStrip;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;
import com.evmetro.znj.radio.FmNavTopBar;

public class VideoLiveAllListActivity_ViewBinding implements Unbinder {
  private VideoLiveAllListActivity target;

  public VideoLiveAllListActivity_ViewBinding(VideoLiveAllListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoLiveAllListActivity_ViewBinding(VideoLiveAllListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so every id
    // must exist in the layout.
    target.mLiveAllFmTabs = Utils.findRequiredViewAsType(source, R.id.live_all_fm_tabs, "field 'mLiveAllFmTabs'", LivePagerSlidingTabStrip.class);
    target.mLiveAllFmPager = Utils.findRequiredViewAsType(source, R.id.live_all_fm_pager, "field 'mLiveAllFmPager'", ViewPagerLimitSlide.class);
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mLayoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'mLayoutNormal'", LinearLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    VideoLiveAllListActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveAllFmTabs = null;
    target.mLiveAllFmPager = null;
    target.mFmNavTopBar = null;
    target.mLayoutNormal = null;
    target.mErrorView = null;
  }
}
