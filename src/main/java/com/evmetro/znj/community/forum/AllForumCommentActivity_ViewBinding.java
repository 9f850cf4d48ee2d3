/*
 * Binds thirteen views of the screen to fields of AllForumCommentActivity by id and type. unbind
 * sets the same thirteen fields back to null, and a second unbind throws IllegalStateException.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

public class AllForumCommentActivity_ViewBinding implements Unbinder {
  private AllForumCommentActivity target;

  public AllForumCommentActivity_ViewBinding(AllForumCommentActivity target) {
    // With no root given, the window's decor view is searched, so every id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AllForumCommentActivity_ViewBinding(AllForumCommentActivity target, View source) {
    // Kept only so unbind can reach the fields.
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and the quoted
    // field description names the field in the error message.
    target.mTools = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTools'", ToolbarActionbar.class);
    target.mFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'mFlexBoxLayout'", FlexboxLayout.class);
    // Checked against MyImageView, so a view of another class under this id fails the type check.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", MyImageView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.hostFlag = Utils.findRequiredViewAsType(source, R.id.hostFlag, "field 'hostFlag'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", IntelliAlignmentLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    // The field deleteFlagg is bound to delete_tv and must be a TextImageView.
    target.deleteFlagg = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteFlagg'", TextImageView.class);
    // Bound to the id mScrollView as a PullToRefreshScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
  }

  @Override
  public void unbind() {
    AllForumCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above instead of touching the fields
    // again.
    this.target = null;

    // All thirteen fields bound in the constructor are cleared here, one for one.
    target.mTools = null;
    target.mFlexBoxLayout = null;

    target.userLogo = null;
    target.userLevel = null;
    target.userName = null;
    target.hostFlag = null;
    target.tvDate = null;
    target.tvContent = null;
    target.imgContainer = null;
    target.contentContainer = null;
    target.deleteFlagg = null;
    target.scrollView = null;
    target.tvFloor = null;
  }
}
