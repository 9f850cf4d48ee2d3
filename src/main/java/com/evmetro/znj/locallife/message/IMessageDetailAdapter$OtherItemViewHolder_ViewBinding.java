/*
 * A ButterKnife binding for IMessageDetailAdapter.OtherItemViewHolder that looks up the avatar,
 * text, time and image views and the two containers by id, casts each one, and nulls them all on
 * unbind. A missing id or a wrong view type throws during construction. A second unbind throws
 * because target is cleared first.
 */
package com.evmetro.znj.locallife.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IMessageDetailAdapter$OtherItemViewHolder_ViewBinding implements Unbinder {
  private IMessageDetailAdapter.OtherItemViewHolder target;

  @UiThread
  public IMessageDetailAdapter$OtherItemViewHolder_ViewBinding(final IMessageDetailAdapter.OtherItemViewHolder target, View source) {
    this.target = target;

    target.oMHeadIv = Utils.findRequiredViewAsType(source, R.id.oIuserImage, "field 'oMHeadIv'", MyImageView.class);
    target.oMessageContent = Utils.findRequiredViewAsType(source, R.id.oMessage_content, "field 'oMessageContent'", TextView.class);
    target.oMessageTime = Utils.findRequiredViewAsType(source, R.id.oMessage_time, "field 'oMessageTime'", AwesomeTextView.class);
    // R.id.oMessage_img and R.id.oMessage_Img are different ids that differ only in case: the
    // first is the image view and the second is its RelativeLayout container.
    target.oMessageImg = Utils.findRequiredViewAsType(source, R.id.oMessage_img, "field 'oMessageImg'", SimpleDraweeView.class);
    // Likewise, R.id.oMessage_Content is the container and R.id.oMessage_content above is the
    // TextView.
    target.oPontentLayout = Utils.findRequiredViewAsType(source, R.id.oMessage_Content, "field 'oPontentLayout'", RelativeLayout.class);
    target.oPicLayout = Utils.findRequiredViewAsType(source, R.id.oMessage_Img, "field 'oPicLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IMessageDetailAdapter.OtherItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws instead of silently passing.
    this.target = null;

    target.oMHeadIv = null;
    target.oMessageContent = null;
    target.oMessageTime = null;
    target.oMessageImg = null;
    target.oPontentLayout = null;
    target.oPicLayout = null;
  }
}
