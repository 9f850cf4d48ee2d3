/*
 * Finds RewardDoActivity's toolbar, avatar, name, subject and amount fields by id, and routes
 * clicks on the submit view to submit. unbind clears those fields and removes the click listener,
 * and it may run only once.
 */
package com.evmetro.znj.mine.reward;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class RewardDoActivity_ViewBinding implements Unbinder {
  private RewardDoActivity target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view2131668348;

  public RewardDoActivity_ViewBinding(RewardDoActivity target) {
    // With no root given, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can call it.
   */
  public RewardDoActivity_ViewBinding(final RewardDoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.reward_do_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.reward_do_name, "field 'mName'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.reward_do_subject, "field 'mSubject'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.reward_do_num, "field 'mNum'", EditText.class);
    // The description string names the method that will be called, and it appears in the error if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.reward_do_submit, "method 'submit'");
    view2131668348 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RewardDoActivity target = this.target;
    // A second unbind throws because target is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mName = null;
    target.mSubject = null;
    target.mNum = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    view2131668348.setOnClickListener(null);
    view2131668348 = null;
  }
}
