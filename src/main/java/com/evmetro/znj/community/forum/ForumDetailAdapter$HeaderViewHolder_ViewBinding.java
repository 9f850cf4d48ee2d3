/*
 * Looks up every view of the post header layout inside the given root view and stores each one in
 * the matching HeaderViewHolder field, cast to that field's type. It then connects three views to
 * holder methods: the buy entry, the video play button and the forum info label. Each lookup
 * throws, quoting the field or method name, if the id is absent or the view has another type, so
 * the layout and the holder's fields must agree. unbind reverses the work: it may run only once,
 * clears every field and detaches the three listeners.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private ForumDetailAdapter.HeaderViewHolder target;

  /**
   * Saved only so that unbind can remove the listener set on the buy entry.
   */
  private View viewForumDetailIntoBuy;

  /**
   * Saved only so that unbind can remove the play button's listener.
   */
  private View viewForumDetailPlayBtn;

  /**
   * Saved only so that unbind can remove the listener on the forum info label.
   */
  private View viewForumDetailForumInfo;

  /**
   * target is final because the anonymous click listeners below capture it and call its methods.
   */
  public ForumDetailAdapter$HeaderViewHolder_ViewBinding(final ForumDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws with the quoted description when the id is missing or the
    // view cannot be cast. A renamed id or a changed widget type therefore fails here at bind
    // time, not later as a null field.
    target.tv_forum_card_hide_title = Utils.findRequiredViewAsType(source, R.id.tv_forum_card_hide_title, "field 'tv_forum_card_hide_title'", TextView.class);
    target.tv_forum_card_hide_content = Utils.findRequiredViewAsType(source, R.id.tv_forum_card_hide_content, "field 'tv_forum_card_hide_content'", TextView.class);
    target.ll_forum_card_hide = Utils.findRequiredViewAsType(source, R.id.ll_forum_card_hide, "field 'll_forum_card_hide'", LinearLayout.class);
    target.ll_forum_card_hide_content = Utils.findRequiredViewAsType(source, R.id.ll_forum_card_hide_content, "field 'll_forum_card_hide_content'", LinearLayout.class);
    // The layout must use the project's MyImageView at this id; a plain ImageView there would fail
    // the cast.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.forum_detail_user_icon, "field 'userIcon'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.forum_detail_user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.forum_detail_user_level, "field 'userLevel'", AwesomeTextView.class);
    target.arrowRightView = Utils.findRequiredViewAsType(source, R.id.forum_detail_arrow_right, "field 'arrowRightView'", TextView.class);
    target.assessCount = Utils.findRequiredViewAsType(source, R.id.forum_detail_assess_count, "field 'assessCount'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.forum_detail_sort, "field 'tvSort'", TextImageView.class);
    target.forumLogo = Utils.findRequiredViewAsType(source, R.id.forum_detail_forum_logo, "field 'forumLogo'", SimpleDraweeView.class);
    target.forumInfo = Utils.findRequiredViewAsType(source, R.id.forum_detail_forum_info, "field 'forumInfo'", TextImageView.class);
    target.forumTitle = Utils.findRequiredViewAsType(source, R.id.forum_detail_title, "field 'forumTitle'", TextView.class);
    target.forumContent = Utils.findRequiredViewAsType(source, R.id.forum_detail_content, "field 'forumContent'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.forum_detail_view_count, "field 'tvViewCount'", TextImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.forum_detail_date, "field 'tvDate'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.forum_detail_web_container, "field 'mFrameLayout'", FrameLayout.class);
    target.otherContainer = Utils.findRequiredViewAsType(source, R.id.forum_detail_other_container, "field 'otherContainer'", LinearLayout.class);
    target.limitVis = Utils.findRequiredViewAsType(source, R.id.forum_detail_limit_vis, "field 'limitVis'", TextImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.forum_detail_no_data, "field 'noData'", TextImageView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.forum_detail_img_container, "field 'imgContainer'", LinearLayout.class);
    target.ivHost = Utils.findRequiredViewAsType(source, R.id.forum_detail_is_host, "field 'ivHost'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.forum_detail_recommend_flag, "field 'ivRecommend'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.forum_detail_recommend, "field 'tvRecommend'", TextImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.forum_detail_video_container, "field 'videoContainer'", RelativeLayout.class);
    target.videoBg = Utils.findRequiredViewAsType(source, R.id.forum_detail_video_bg, "field 'videoBg'", SimpleDraweeView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.forum_detail_play_btn, "field 'playBtn'", ImageView.class);
    target.myReward = Utils.findRequiredViewAsType(source, R.id.forum_detail_reward, "field 'myReward'", MyReward.class);
    // Stored as a plain View through findRequiredView, so the goods box's widget type is not
    // checked.
    target.goodsInfoBox = Utils.findRequiredView(source, R.id.forum_detail_goods_box, "field 'goodsInfoBox'");
    target.goodsThumbnail = Utils.findRequiredViewAsType(source, R.id.forum_detail_goods_thumbnail, "field 'goodsThumbnail'", SimpleDraweeView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.forum_detail_goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsSubTitle = Utils.findRequiredViewAsType(source, R.id.forum_detail_goods_sub_title, "field 'goodsSubTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.forum_detail_goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.forum_detail_goods_original_price, "field 'goodsOriginalPrice'", TextView.class);
    // This is the same id as the intoBuy click target bound below, so the field and the listener
    // refer to one view.
    target.intoBuyView = Utils.findRequiredView(source, R.id.forum_detail_into_buy, "field 'intoBuyView'");
    target.goodsImgFlag = Utils.findRequiredViewAsType(source, R.id.forum_detail_goods_img_flag, "field 'goodsImgFlag'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.forum_detail_header_container, "field 'container'", RelativeLayout.class);
    // The view is looked up again for its click binding, and the description names the handler, so
    // a failure points to intoBuy rather than to a field.
    view = Utils.findRequiredView(source, R.id.forum_detail_into_buy, "method 'intoBuy'");
    viewForumDetailIntoBuy = view;
    // The debouncing listener drops a tap that comes in right after another one, so a quick double
    // tap does not run intoBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoBuy();
      }
    });
    // The play button is both the playBtn field and this click target.
    view = Utils.findRequiredView(source, R.id.forum_detail_play_btn, "method 'playVideo'");
    viewForumDetailPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    // The forumInfo label is also the trigger for goToModuleDetail.
    view = Utils.findRequiredView(source, R.id.forum_detail_forum_info, "method 'goToModuleDetail'");
    viewForumDetailForumInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToModuleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared at once, so any later call finds
    // null and throws.
    ForumDetailAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the header's views.
    target.tv_forum_card_hide_title = null;
    target.tv_forum_card_hide_content = null;
    target.ll_forum_card_hide = null;
    target.ll_forum_card_hide_content = null;
    target.userIcon = null;
    target.userName = null;
    target.userLevel = null;
    target.arrowRightView = null;
    target.assessCount = null;
    target.tvSort = null;
    target.forumLogo = null;
    target.forumInfo = null;
    target.forumTitle = null;
    target.forumContent = null;
    target.tvViewCount = null;
    target.tvDate = null;
    target.mFrameLayout = null;
    target.otherContainer = null;
    target.limitVis = null;
    target.noData = null;
    target.imgContainer = null;
    target.ivHost = null;
    target.ivRecommend = null;
    target.tvRecommend = null;
    target.videoContainer = null;
    target.videoBg = null;
    target.playBtn = null;
    target.myReward = null;
    target.goodsInfoBox = null;
    target.goodsThumbnail = null;
    target.goodsTitle = null;
    target.goodsSubTitle = null;
    target.goodsPrice = null;
    target.goodsOriginalPrice = null;
    target.intoBuyView = null;
    target.goodsImgFlag = null;
    target.container = null;

    // The listeners capture target, so they are detached before the saved views are dropped;
    // otherwise the views would keep calling into the holder.
    viewForumDetailIntoBuy.setOnClickListener(null);
    viewForumDetailIntoBuy = null;
    viewForumDetailPlayBtn.setOnClickListener(null);
    viewForumDetailPlayBtn = null;
    viewForumDetailForumInfo.setOnClickListener(null);
    viewForumDetailForumInfo = null;
  }
}
