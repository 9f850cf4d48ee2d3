/*
 * Looks up eleven views of the comment fragment's layout and stores them in the fragment's fields.
 * They cover the label layout, the additional layout, the rating bar, the earlier comment's date
 * and text, the product name and thumbnail, the score label, the counted text input, the image
 * layout and the remaining-upload counter. unbind reverses this by nulling each field and the
 * stored target.
 */
package com.evmetro.znj.mine.order.commment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.RatingBar;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Takes the fragment's root view as source, since a fragment has no window of its own. Each
   * lookup fails at once if the layout lacks the id.
   */
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.comment_label_layout, "field 'mLabelLayout'", LabelLayout.class);
    // The field is named mAddtionalLayout in CommentFragment. A rename there must be repeated
    // here, or the binding will not compile.
    target.mAddtionalLayout = Utils.findRequiredViewAsType(source, R.id.comment_additional_layout, "field 'mAddtionalLayout'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mOldDate = Utils.findRequiredViewAsType(source, R.id.comment_old_date, "field 'mOldDate'", TextView.class);
    target.mOldContent = Utils.findRequiredViewAsType(source, R.id.comment_old_content, "field 'mOldContent'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.comment_product_name, "field 'mProductName'", TextView.class);
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.comment_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mCommentScoreLabel = Utils.findRequiredViewAsType(source, R.id.comment_score_label, "field 'mCommentScoreLabel'", TextView.class);
    // CountDownEditText and PopulateImgLayout live in this same package, so no import is needed
    // for them.
    target.mCommentContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_content_layout, "field 'mCommentContentLayout'", CountDownEditText.class);
    target.mPopulateImgLayout = Utils.findRequiredViewAsType(source, R.id.comment_populate_img_layout, "field 'mPopulateImgLayout'", PopulateImgLayout.class);
    target.mRemainUploadImgCount = Utils.findRequiredViewAsType(source, R.id.comment_remain_upload_count, "field 'mRemainUploadImgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // Without this guard, a second call would fail with a NullPointerException on the first field
    // assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelLayout = null;
    target.mAddtionalLayout = null;
    target.mRatingBar = null;
    target.mOldDate = null;
    target.mOldContent = null;
    target.mProductName = null;
    target.mThumbnail = null;
    target.mCommentScoreLabel = null;
    target.mCommentContentLayout = null;
    target.mPopulateImgLayout = null;
    target.mRemainUploadImgCount = null;
  }
}
