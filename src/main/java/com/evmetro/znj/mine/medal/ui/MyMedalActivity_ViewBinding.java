/*
 * Binds the activity's toolbar, tab layout and view pager from its view tree, and sets all three
 * to null on unbind.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MyMedalActivity_ViewBinding implements Unbinder {
  private MyMedalActivity target;

  public MyMedalActivity_ViewBinding(MyMedalActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyMedalActivity_ViewBinding(MyMedalActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has a different type, so the layout
    // must define all three views with these types.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_medal_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_medal_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMedalActivity target = this.target;
    // unbind can run only once, because the target is cleared straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
