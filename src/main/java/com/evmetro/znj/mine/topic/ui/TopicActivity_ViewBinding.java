/*
 * Wires TopicActivity to its views. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the activity, then attaches click listeners that call
 * onCommunityClick and onFmClick. The two clicked views are kept here so that unbind can detach
 * their listeners. unbind clears every field and listener, so the binding no longer holds the
 * activity's views, and it may run only once.
 */
package com.evmetro.znj.mine.topic.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View viewTopicCommunityTv;

  private View viewTopicFmTv;

  public TopicActivity_ViewBinding(TopicActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mCommunityTab = Utils.findRequiredViewAsType(source, R.id.topic_community_tv, "field 'mCommunityTab'", TextView.class);
    target.mFmTab = Utils.findRequiredViewAsType(source, R.id.topic_fm_tv, "field 'mFmTab'", TextView.class);
    target.mCommunityTabLayout = Utils.findRequiredViewAsType(source, R.id.topic_community_tab_layout, "field 'mCommunityTabLayout'", TabLayout.class);
    target.mCommunityPager = Utils.findRequiredViewAsType(source, R.id.topic_community_pager, "field 'mCommunityPager'", ViewPager.class);
    target.mFmTabLayout = Utils.findRequiredViewAsType(source, R.id.topic_fm_tab_layout, "field 'mFmTabLayout'", TabLayout.class);
    target.mFmPager = Utils.findRequiredViewAsType(source, R.id.topic_fm_pager, "field 'mFmPager'", ViewPager.class);
    // The community text view is fetched again as a plain View to carry the click listener. A
    // missing id throws here, and the message names the method.
    view = Utils.findRequiredView(source, R.id.topic_community_tv, "method 'onCommunityClick'");
    viewTopicCommunityTv = view;
    // The debouncing listener suppresses a rapid repeat click, so onCommunityClick is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_fm_tv, "method 'onFmClick'");
    viewTopicFmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFmClick();
      }
    });
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCommunityTab = null;
    target.mFmTab = null;
    target.mCommunityTabLayout = null;
    target.mCommunityPager = null;
    target.mFmTabLayout = null;
    target.mFmPager = null;

    viewTopicCommunityTv.setOnClickListener(null);
    viewTopicCommunityTv = null;
    viewTopicFmTv.setOnClickListener(null);
    viewTopicFmTv = null;
  }
}
