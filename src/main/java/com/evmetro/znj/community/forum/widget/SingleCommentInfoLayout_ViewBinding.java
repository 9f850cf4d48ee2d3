/*
 * Butter Knife binding for a comment layout. The one-argument constructor uses the layout itself
 * as the view source. The two-argument form finds nine child views by id and stores them in the
 * layout's fields, and unbind nulls the same nine fields and rejects a second call.
 */
package com.evmetro.znj.community.forum.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class SingleCommentInfoLayout_ViewBinding implements Unbinder {
  private SingleCommentInfoLayout target;

  public SingleCommentInfoLayout_ViewBinding(SingleCommentInfoLayout target) {
    // The layout binds to itself, so its own children are searched.
    this(target, target);
  }

  public SingleCommentInfoLayout_ViewBinding(SingleCommentInfoLayout target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'userLogo'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    // userLevel is found under R.id.ll_user with a checked cast, so that id must be a TextView in
    // the layout.
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'userLevel'", TextView.class);
    target.iHost = Utils.findRequiredViewAsType(source, R.id.i_host, "field 'iHost'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.deleteFlag = Utils.findRequiredViewAsType(source, R.id.comment_delete_flag, "field 'deleteFlag'", TextImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'contentContainer'", LinearLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.comment_img_container, "field 'imgContainer'", IntelliAlignmentLayout.class);
  }

  @Override
  public void unbind() {
    SingleCommentInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws above instead of running twice.
    this.target = null;

    target.userLogo = null;
    target.userName = null;
    target.userLevel = null;
    target.iHost = null;
    target.tvDate = null;
    target.tvContent = null;
    target.deleteFlag = null;
    target.contentContainer = null;
    target.imgContainer = null;
  }
}
