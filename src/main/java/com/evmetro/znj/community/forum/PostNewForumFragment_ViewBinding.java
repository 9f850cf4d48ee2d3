/*
 * Wires PostNewForumFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view by id, stores twelve of them in fragment fields, and attaches debounced click
 * listeners that call eight fragment methods. The private view fields exist only so that unbind
 * can detach those listeners again. Create one instance per inflated view and call unbind once,
 * before the views are dropped.
 */
package com.evmetro.znj.community.forum;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class PostNewForumFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; that null is how a second unbind call is detected.
   */
  private PostNewForumFragment target;

  private View viewTopbarRightText;

  private View viewIvShowEmoji;

  private View viewIvShowPhotos;

  private View viewIvAnonymous;

  private View viewEtForumPostContent;

  private View viewEtForumPostTopic;

  private View viewTopicColorItem;

  private View viewIvTopSelect;

  /**
   * Each findRequired lookup throws if the id is absent from source or has another type, and the
   * quoted text names the field or method in the message. A layout edit that drops or retypes one
   * of these ids therefore fails right here, when the view is created.
   */
  public PostNewForumFragment_ViewBinding(final PostNewForumFragment target, View source) {
    this.target = target;

    View view;
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    // The anonymous icon is both stored as a field and given a click listener below. The topic
    // editor, content editor, color item and top-select icon are also bound both ways.
    target.anonymous = Utils.findRequiredViewAsType(source, R.id.iv_anonymous, "field 'anonymous'", ImageView.class);
    target.editTextTopic = Utils.findRequiredViewAsType(source, R.id.et_forum_post_topic, "field 'editTextTopic'", TextInputEditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.et_forum_post_content, "field 'editTextContent'", TextInputEditText.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'imgContainer'", FrameLayout.class);
    target.topSelect = Utils.findRequiredViewAsType(source, R.id.iv_top_select, "field 'topSelect'", ImageView.class);
    target.topicColorItem = Utils.findRequiredViewAsType(source, R.id.topic_color_item, "field 'topicColorItem'", TextImageView.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.populate_img_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", RelativeLayout.class);
    target.topColorContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_color_container, "field 'topColorContainer'", LinearLayout.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'imgNum'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_text, "method 'submitNewForum'");
    viewTopbarRightText = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the submit
    // text calls submitNewForum only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitNewForum();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_emoji, "method 'showEmjo'");
    viewIvShowEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmjo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_photos, "method 'showImg'");
    viewIvShowPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_anonymous, "method 'showAnonymous'");
    viewIvAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnonymous();
      }
    });
    // A tap on the content editor also reaches showContetClick, on top of the editor's own focus
    // and typing handling.
    view = Utils.findRequiredView(source, R.id.et_forum_post_content, "method 'showContetClick'");
    viewEtForumPostContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forum_post_topic, "method 'showTopicClick'");
    viewEtForumPostTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_color_item, "method 'showColorDialog'");
    viewTopicColorItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColorDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_select, "method 'showTopSelect'");
    viewIvTopSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTopSelect();
      }
    });
  }

  /**
   * The target is read and nulled first, so a repeated call throws IllegalStateException before
   * any field is touched. The fragment fields are then nulled so the fragment no longer holds the
   * destroyed views.
   */
  @Override
  public void unbind() {
    PostNewForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForumName = null;
    target.anonymous = null;
    target.editTextTopic = null;
    target.editTextContent = null;
    target.imgContainer = null;
    target.topSelect = null;
    target.topicColorItem = null;
    target.populateImgLayout = null;
    target.container = null;
    target.relKeybroad = null;
    target.topColorContainer = null;
    target.imgNum = null;

    // Each listener is an anonymous class that captured the fragment. Removing it stops the views
    // from keeping the fragment reachable.
    viewTopbarRightText.setOnClickListener(null);
    viewTopbarRightText = null;
    viewIvShowEmoji.setOnClickListener(null);
    viewIvShowEmoji = null;
    viewIvShowPhotos.setOnClickListener(null);
    viewIvShowPhotos = null;
    viewIvAnonymous.setOnClickListener(null);
    viewIvAnonymous = null;
    viewEtForumPostContent.setOnClickListener(null);
    viewEtForumPostContent = null;
    viewEtForumPostTopic.setOnClickListener(null);
    viewEtForumPostTopic = null;
    viewTopicColorItem.setOnClickListener(null);
    viewTopicColorItem = null;
    viewIvTopSelect.setOnClickListener(null);
    viewIvTopSelect = null;
  }
}
