/*
 * Binds the fourteen views of a forum post row: the frame root, the author block (avatar, nick
 * name, level, recommend, host mark, report), the update time, title, content, image layout,
 * comment and reward counts, and the forum name. The constructor finds each one under the row view
 * and stores it on the holder. unbind nulls every field and the holder reference, after which a
 * second unbind throws.
 */
package com.evmetro.znj.community.forum.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class ForumHomeItemAdapter$ForumHomeItemViewHolder_ViewBinding implements Unbinder {
  private ForumHomeItemAdapter.ForumHomeItemViewHolder target;

  public ForumHomeItemAdapter$ForumHomeItemViewHolder_ViewBinding(ForumHomeItemAdapter.ForumHomeItemViewHolder target, View source) {
    this.target = target;

    // rootView holds the FrameLayout with id frame found under source.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.frame, "field 'rootView'", FrameLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", MyImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", AwesomeTextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", TextView.class);
    // Uses the untyped lookup, so any view type is accepted for iv_isHost; it still throws if the
    // id is absent.
    target.mIsHost = Utils.findRequiredView(source, R.id.iv_isHost, "field 'mIsHost'");
    target.mReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mReport'", ImageView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mImages = Utils.findRequiredViewAsType(source, R.id.images, "field 'mImages'", IntelliAlignmentLayout.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mCommentNum'", TextView.class);
    target.mRewardNum = Utils.findRequiredViewAsType(source, R.id.reward_num, "field 'mRewardNum'", TextView.class);
    target.forumName = Utils.findRequiredViewAsType(source, R.id.forum_name, "field 'forumName'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumHomeItemAdapter.ForumHomeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above lets unbind run
    // only once.
    this.target = null;

    target.rootView = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mUserLevel = null;
    target.ivRecommend = null;
    target.mIsHost = null;
    target.mReport = null;
    target.mUpdateTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImages = null;
    target.mCommentNum = null;
    target.mRewardNum = null;
    target.forumName = null;
  }
}
