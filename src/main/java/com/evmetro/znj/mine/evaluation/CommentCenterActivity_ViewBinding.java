/*
 * Connects CommentCenterActivity's pager, tab strip and toolbar fields to views in its layout and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any root it is given.
 */
package com.evmetro.znj.mine.evaluation;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommentCenterActivity_ViewBinding implements Unbinder {
  private CommentCenterActivity target;

  @UiThread
  public CommentCenterActivity_ViewBinding(CommentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentCenterActivity_ViewBinding(CommentCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.nested_viewpager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.comment_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    CommentCenterActivity target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
    target.mToolbar = null;
  }
}
