/*
 * Binds AuctionRiseDetailActivity's badge, right toolbar view, pager and tab layout from a root
 * view into the activity's fields. It routes the toolbar's right and left clicks to rightClick and
 * leftClick. unbind reverses this and may run only once per binding.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.SlideViewPager;
import com.evmetro.znj.main.widget.BadgeView;

public class AuctionRiseDetailActivity_ViewBinding implements Unbinder {
  private AuctionRiseDetailActivity target;

  /**
   * Kept so unbind can detach the right toolbar listener; view2131298688 does the same for the
   * left one.
   */
  private View view2131298689;

  private View view2131298688;

  @UiThread
  public AuctionRiseDetailActivity_ViewBinding(AuctionRiseDetailActivity target) {
    // With no root given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionRiseDetailActivity_ViewBinding(final AuctionRiseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the quoted field/method text if the id is absent from the
    // layout, so a layout missing any of these ids cannot bind.
    target.mesageBadgeView = Utils.findRequiredViewAsType(source, R.id.toolbar_settings_point_iv, "field 'mesageBadgeView'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'rightView' and method 'rightClick'");
    target.rightView = view;
    view2131298689 = view;
    // The debouncing listener drops rapid repeat clicks before they reach rightClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", SlideViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'leftClick'");
    view2131298688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionRiseDetailActivity target = this.target;
    // Nulling target first makes a second unbind call hit this exception instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mesageBadgeView = null;
    target.rightView = null;
    target.mPager = null;
    target.mTabLayout = null;

    // Listeners are cleared so the detached views no longer hold the activity through the
    // anonymous click classes.
    view2131298689.setOnClickListener(null);
    view2131298689 = null;
    view2131298688.setOnClickListener(null);
    view2131298688 = null;
  }
}
