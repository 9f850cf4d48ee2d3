/*
 * Binds a normal comment row's ten views into AllHearCommentAdapter.ViewHolder and nulls them on
 * unbind. It shares most ids with the header binder but takes the delete mark from
 * delete_all_item_forum_fm_comment_list, binds the outer layout as llAllParent, has no floor
 * label, and requires userLevel to be an AwesomeTextView.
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

public class AllHearCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllHearCommentAdapter.ViewHolder target;

  @UiThread
  public AllHearCommentAdapter$ViewHolder_ViewBinding(final AllHearCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo_item_forum_fm_comment_list, "field 'userLogo'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_item_forum_fm_comment_list, "field 'userName'", TextView.class);
    // This binder requires an AwesomeTextView at this id, while the header binder asks only for a
    // TextView at the same id.
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_lever_item_forum_fm_comment_list, "field 'userLevel'", AwesomeTextView.class);
    target.hostFlag = Utils.findRequiredViewAsType(source, R.id.tv_host_item_forum_fm_comment_list, "field 'hostFlag'", AwesomeTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_forum_fm_comment_list, "field 'tvContent'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_all_item_forum_fm_comment_list, "field 'contentContainer'", LinearLayout.class);
    target.deleteFlag = Utils.findRequiredViewAsType(source, R.id.delete_all_item_forum_fm_comment_list, "field 'deleteFlag'", TextImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_item_forum_fm_comment_list, "field 'tvDate'", TextView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.ll_img_item_forum_fm_comment_list, "field 'imgContainer'", IntelliAlignmentLayout.class);
    target.llAllParent = Utils.findRequiredViewAsType(source, R.id.lly_all_detail_fm_forum_list, "field 'llAllParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllHearCommentAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.userLogo = null;
    target.userName = null;
    target.userLevel = null;
    target.hostFlag = null;
    target.tvContent = null;
    target.contentContainer = null;
    target.deleteFlag = null;
    target.tvDate = null;
    target.imgContainer = null;
    target.llAllParent = null;
  }
}
