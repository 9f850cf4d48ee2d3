/*
 * Connects the activity's toolbar and publish button to views in the layout and sends publish
 * clicks to onConfirmClick; unbind reverses this and may be called only once.
 */
package com.evmetro.znj.mine.order.commment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class PostCommentActivity_ViewBinding implements Unbinder {
  private PostCommentActivity target;

  /**
   * Keeps the publish button so unbind can remove its click listener.
   */
  private View view2131297959;

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    // Searches the window's decor view, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentActivity_ViewBinding(final PostCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // A required lookup fails at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.post_comment_publish, "field 'mPublishButton' and method 'onConfirmClick'");
    target.mPublishButton = Utils.castView(view, R.id.post_comment_publish, "field 'mPublishButton'", Button.class);
    view2131297959 = view;
    // Rapid repeat taps are filtered here before reaching onConfirmClick, in addition to the
    // activity's one-second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPublishButton = null;

    // Removes the listener so the button no longer points back to the released activity.
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
  }
}
