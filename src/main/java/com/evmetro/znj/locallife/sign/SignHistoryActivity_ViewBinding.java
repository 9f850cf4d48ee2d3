/*
 * Binds SignHistoryActivity's five view fields to views found by id in a source view, which
 * defaults to the activity's decor view. unbind nulls the fields again.
 */
package com.evmetro.znj.locallife.sign;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class SignHistoryActivity_ViewBinding implements Unbinder {
  private SignHistoryActivity target;

  public SignHistoryActivity_ViewBinding(SignHistoryActivity target) {
    // With only the activity given, lookups run in its decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignHistoryActivity_ViewBinding(SignHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.signTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_sign_title_layout, "field 'signTitleLayout'", SignTitleLayout.class);
    target.signhomeScrollview = Utils.findRequiredViewAsType(source, R.id.sign_home_scrollview, "field 'signhomeScrollview'", StickScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sign_history_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.sign_history_pager, "field 'mPager'", ViewPager.class);
    target.totalDaysTv = Utils.findRequiredViewAsType(source, R.id.sign_total_days_tv, "field 'totalDaysTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignHistoryActivity target = this.target;
    // unbind works once: it nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signTitleLayout = null;
    target.signhomeScrollview = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.totalDaysTv = null;
  }
}
