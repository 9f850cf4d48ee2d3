/*
 * Binds the comment row of the post detail list. Each view is looked up in the row's root view and
 * assigned to the matching ViewHolder field, and the lookup throws, naming the field, when an id
 * is missing or the view has a different type. No click handlers are set here, so unbind only has
 * to clear fields. unbind may run once: it nulls target before clearing the thirteen fields, so a
 * repeat throws.
 */
package com.evmetro.znj.community.forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class ForumDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks these bindings as cleared.
   */
  private ForumDetailAdapter.ViewHolder target;

  public ForumDetailAdapter$ViewHolder_ViewBinding(ForumDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row's layout must provide MyImageView, AwesomeTextView and TextImageView at these ids,
    // or the casts throw while the holder is being built.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.forum_comment_user_logo, "field 'userLogo'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.forum_comment_user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.forum_comment_user_level, "field 'userLevel'", AwesomeTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.forum_comment_date, "field 'tvDate'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.forum_comment_floor, "field 'tvFloor'", TextView.class);
    target.deleteFlag = Utils.findRequiredViewAsType(source, R.id.forum_comment_delete_flag, "field 'deleteFlag'", TextImageView.class);
    target.hostFlag = Utils.findRequiredViewAsType(source, R.id.forum_comment_host_flag, "field 'hostFlag'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.forum_comment_content, "field 'tvContent'", TextView.class);
    // The image container must be an IntelliAlignmentLayout, not a generic ViewGroup, for the cast
    // to succeed.
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.forum_comment_img_container, "field 'imgContainer'", IntelliAlignmentLayout.class);
    // Stored as a plain View, so the divider's widget type is not checked.
    target.dividerView = Utils.findRequiredView(source, R.id.forum_comment_divider, "field 'dividerView'");
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.forum_comment_content_container, "field 'contentContainer'", LinearLayout.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.forum_comment_reply, "field 'ivReply'", ImageView.class);
    // A nested RecyclerView inside the comment row.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.forum_comment_reply_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLogo = null;
    target.userName = null;
    target.userLevel = null;
    target.tvDate = null;
    target.tvFloor = null;
    target.deleteFlag = null;
    target.hostFlag = null;
    target.tvContent = null;
    target.imgContainer = null;
    target.dividerView = null;
    target.contentContainer = null;
    target.ivReply = null;
    target.recyclerView = null;
  }
}
