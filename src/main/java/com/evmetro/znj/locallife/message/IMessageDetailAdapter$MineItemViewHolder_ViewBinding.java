/*
 * A ButterKnife binding that fills the view fields of IMessageDetailAdapter.MineItemViewHolder
 * from its item view and clears them again on unbind. The constructor looks up each required id
 * and casts it, and fails at bind time if a view is missing or has another type. unbind works
 * once; a second call throws because target is cleared first.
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

public class IMessageDetailAdapter$MineItemViewHolder_ViewBinding implements Unbinder {
  private IMessageDetailAdapter.MineItemViewHolder target;

  @UiThread
  public IMessageDetailAdapter$MineItemViewHolder_ViewBinding(final IMessageDetailAdapter.MineItemViewHolder target, View source) {
    this.target = target;

    // Both an image container (pic_layout) and a text container (content_layout) are bound, so
    // each row carries the layout for either kind of message.
    target.imessageImg = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imessageImg'", SimpleDraweeView.class);
    target.imessageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'imessageTime'", AwesomeTextView.class);
    target.imHeadIv = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'imHeadIv'", MyImageView.class);
    target.imessageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'imessageContent'", TextView.class);
    target.ipicLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'ipicLayout'", RelativeLayout.class);
    target.icontentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'icontentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IMessageDetailAdapter.MineItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    // Dropping these references lets the views be collected even if the holder object itself is
    // still kept.
    target.imessageImg = null;
    target.imessageTime = null;
    target.imHeadIv = null;
    target.imessageContent = null;
    target.ipicLayout = null;
    target.icontentLayout = null;
  }
}
