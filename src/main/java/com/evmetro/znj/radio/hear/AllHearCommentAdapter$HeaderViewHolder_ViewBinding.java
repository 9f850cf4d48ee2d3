/*
 * Binds the header row's ten views into AllHearCommentAdapter.HeaderViewHolder and nulls them on
 * unbind. Unlike the ViewHolder binder, it takes the delete mark from delete_flag, binds the floor
 * label tv_floor, and accepts userLevel as a plain TextView.
 */
package com.evmetro.znj.radio.hear;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AllHearCommentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AllHearCommentAdapter.HeaderViewHolder target;

  @UiThread
  public AllHearCommentAdapter$HeaderViewHolder_ViewBinding(final AllHearCommentAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo_item_forum_fm_comment_list, "field 'userLogo'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_item_forum_fm_comment_list, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_lever_item_forum_fm_comment_list, "field 'userLevel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_forum_fm_comment_list, "field 'tvContent'", TextView.class);
    // deleteFlagg must match the holder's field name exactly, so renaming either side breaks this
    // assignment.
    target.deleteFlagg = Utils.findRequiredViewAsType(source, R.id.delete_flag, "field 'deleteFlagg'", TextImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_item_forum_fm_comment_list, "field 'tvDate'", TextView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.ll_img_item_forum_fm_comment_list, "field 'imgContainer'", IntelliAlignmentLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_all_item_forum_fm_comment_list, "field 'contentContainer'", LinearLayout.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.hostFlag = Utils.findRequiredViewAsType(source, R.id.tv_host_item_forum_fm_comment_list, "field 'hostFlag'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    AllHearCommentAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views while the holder itself
    // may live on.
    target.userLogo = null;
    target.userName = null;
    target.userLevel = null;
    target.tvContent = null;
    target.deleteFlagg = null;
    target.tvDate = null;
    target.imgContainer = null;
    target.contentContainer = null;
    target.tvFloor = null;
    target.hostFlag = null;
  }
}
