/*
 * Finds the post and reply tab TextViews and the tab view in the layout of MyPageFMFragment and
 * stores them in its fields. Clicks on the two TextViews go to showFMPost and showFMReply, and
 * unbind clears all three fields and both listeners, and may run only once.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MyPageFMFragment_ViewBinding implements Unbinder {
  private MyPageFMFragment target;

  /**
   * The view is stored so that unbind can detach its click listener later.
   */
  private View view2131297710;

  private View view2131297711;

  @UiThread
  public MyPageFMFragment_ViewBinding(final MyPageFMFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.my_page_fm_post, "field 'mPost' and method 'showFMPost'");
    target.mPost = Utils.castView(view, R.id.my_page_fm_post, "field 'mPost'", TextView.class);
    view2131297710 = view;
    // Debouncing drops rapid repeated clicks before they reach showFMPost.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFMPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_page_fm_reply, "field 'mReply' and method 'showFMReply'");
    target.mReply = Utils.castView(view, R.id.my_page_fm_reply, "field 'mReply'", TextView.class);
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFMReply();
      }
    });
    // mTab is only looked up and stored; no listener is attached, so unbind just clears the field.
    target.mTab = Utils.findRequiredView(source, R.id.my_page_fm_tab, "field 'mTab'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFMFragment target = this.target;
    // Calling unbind a second time fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPost = null;
    target.mReply = null;
    target.mTab = null;

    // The listeners are removed so the views stop holding the fragment through the anonymous
    // classes.
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
  }
}
