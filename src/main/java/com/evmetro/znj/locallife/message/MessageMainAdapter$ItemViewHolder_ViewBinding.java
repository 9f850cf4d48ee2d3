/*
 * A ButterKnife binding for a conversation row holder in MessageMainAdapter. It finds eight views
 * in the row by id, including the content area, the delete button, the unread badge and the
 * avatar, and nulls them on unbind. Each lookup fails at bind time if the id is missing or the
 * view has another type.
 */
package com.evmetro.znj.locallife.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MessageMainAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MessageMainAdapter.ItemViewHolder target;

  @UiThread
  public MessageMainAdapter$ItemViewHolder_ViewBinding(final MessageMainAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.msg_item_rela = Utils.findRequiredViewAsType(source, R.id.msg_item_rela, "field 'msg_item_rela'", RelativeLayout.class);
    target.msg_name_tv = Utils.findRequiredViewAsType(source, R.id.msg_name_tv, "field 'msg_name_tv'", TextView.class);
    target.msg_content_tv = Utils.findRequiredViewAsType(source, R.id.msg_content_tv, "field 'msg_content_tv'", TextView.class);
    // btn_Delete is the same id that SlidingButtonView looks up to get the slide distance, so
    // renaming it affects both.
    target.btn_Delete = Utils.findRequiredViewAsType(source, R.id.btn_Delete, "field 'btn_Delete'", TextView.class);
    target.msg_time_tv = Utils.findRequiredViewAsType(source, R.id.msg_time_tv, "field 'msg_time_tv'", TextView.class);
    // Bound as a plain ViewGroup, so any container type in the layout passes the cast.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
    target.imMessagePoint = Utils.findRequiredViewAsType(source, R.id.im_message_point_iv, "field 'imMessagePoint'", BadgeView.class);
    target.msg_icon_iv = Utils.findRequiredViewAsType(source, R.id.msg_icon_iv, "field 'msg_icon_iv'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MessageMainAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_item_rela = null;
    target.msg_name_tv = null;
    target.msg_content_tv = null;
    target.btn_Delete = null;
    target.msg_time_tv = null;
    target.layout_content = null;
    target.imMessagePoint = null;
    target.msg_icon_iv = null;
  }
}
