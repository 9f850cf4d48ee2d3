/*
 * Binds MessageFragment's input field, both panel containers and the image layout, and routes four
 * clicks to its handlers. The clicked views are kept in fields so that unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Holds the reply input view so its listener can be removed later; the next three fields do the
   * same for the send, emoji and add views.
   */
  private View view2131298990;

  private View view2131298991;

  private View view2131298992;

  private View view2131298993;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the etReply field and its click handler; castView then checks that
    // the view is an EditText.
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'etReply' and method 'replyOnClick'");
    target.etReply = Utils.castView(view, R.id.topic_et_reply, "field 'etReply'", EditText.class);
    view2131298990 = view;
    // DebouncingOnClickListener drops a click that follows immediately after another, and this
    // applies across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyOnClick();
      }
    });
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'sendMsg'");
    view2131298991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
    view2131298992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emojiOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
    view2131298993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReply = null;
    target.emojiContainer = null;
    target.imgContainer = null;
    target.populateImgLayout = null;

    // The anonymous listeners hold target, so they are removed from the views, which otherwise
    // would keep the fragment reachable.
    view2131298990.setOnClickListener(null);
    view2131298990 = null;
    view2131298991.setOnClickListener(null);
    view2131298991 = null;
    view2131298992.setOnClickListener(null);
    view2131298992 = null;
    view2131298993.setOnClickListener(null);
    view2131298993 = null;
  }
}
