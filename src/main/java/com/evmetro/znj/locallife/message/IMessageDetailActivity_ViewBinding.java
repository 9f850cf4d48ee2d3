/*
 * Wires IMessageDetailActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields, and attaches click handlers to five views that call the
 * activity's keyboard, send, hide-keyboard, add and emoji methods. The clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind nulls the
 * activity fields and the listeners, and it can succeed only once per binding.
 */
package com.evmetro.znj.locallife.message;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class IMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private IMessageDetailActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can remove it
   * without searching the hierarchy again.
   */
  private View view2131297192;

  private View view2131297249;

  private View view2131297536;

  private View view2131296745;

  private View view2131296791;

  public IMessageDetailActivity_ViewBinding(IMessageDetailActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public IMessageDetailActivity_ViewBinding(final IMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_message_im, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // The same view serves as the replyEditText field and as a click target, so it is found once
    // and then cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'replyEditText' and method 'keybroadOnClick'");
    target.replyEditText = Utils.castView(view, R.id.topic_et_reply, "field 'replyEditText'", EditText.class);
    view2131297192 = view;
    // DebouncingOnClickListener drops a click that comes right after another before the main
    // thread has moved on, which guards keybroadOnClick and the other handlers against double
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keybroadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.send_msg, "field 'sendButton'", AwesomeTextView.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    // root_layout is only a click target; no activity field keeps it.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'hideKetboard'");
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideKetboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emojiOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    IMessageDetailActivity target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mPullToRefreshRecyclerView = null;
    target.replyEditText = null;
    target.sendButton = null;
    target.emojiContainer = null;
    target.relKeybroad = null;

    // Listeners are removed before the references are dropped, so these views stop holding the
    // anonymous handlers that point back to the activity.
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
