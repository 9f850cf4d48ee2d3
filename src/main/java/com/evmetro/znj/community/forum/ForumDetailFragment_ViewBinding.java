/*
 * Attaches the post detail fragment to its layout. Each view of the list, the reply bar, the image
 * and emoji panels and the goods info strip is looked up in the root view and stored in its field,
 * and the lookup throws, naming the field, when an id is missing or has another type. Eight views
 * then get debounced click listeners that call fragment methods. Five of them are also fields, so
 * they are looked up twice; keybroad_img, add_img and add_emoji are reached only through their
 * listeners. unbind may run once: it clears target and every field, then detaches each listener
 * and drops its saved view.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, so a second call is detected.
   */
  private ForumDetailFragment target;

  /**
   * These eight saved views exist only so that unbind can detach the listeners set on them.
   */
  private View viewTvIntoGoods;

  private View viewAddImgPicture;

  private View viewLayoutAnonymous;

  private View viewTvSend;

  private View viewEtReply;

  private View viewKeybroadImg;

  private View viewAddImg;

  private View viewAddEmoji;

  /**
   * target is final because every click listener below captures it.
   */
  public ForumDetailFragment_ViewBinding(final ForumDetailFragment target, View source) {
    this.target = target;

    View view;
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.rv_forum_details, "field 'refreshView'", PullToRefreshRecyclerView.class);
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    // The reply mask is stored as a plain View, so its widget type is not checked.
    target.replyMask = Utils.findRequiredView(source, R.id.view_reply_mask, "field 'replyMask'");
    target.anonyBtn = Utils.findRequiredViewAsType(source, R.id.layout_anonymous, "field 'anonyBtn'", LinearLayout.class);
    target.anonyIcon = Utils.findRequiredViewAsType(source, R.id.iv_anonymous, "field 'anonyIcon'", ImageView.class);
    target.anonyTv = Utils.findRequiredViewAsType(source, R.id.tv_anonymous_word, "field 'anonyTv'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'imgNum'", BadgeView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.add_img_picture, "field 'imgBtn'", LinearLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'btnSend'", AwesomeTextView.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.add_container, "field 'addContainer'", LinearLayout.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'emojiContainer'", FrameLayout.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.populate_img_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    // The goods info box is also an untyped View.
    target.goodsInfoBox = Utils.findRequiredView(source, R.id.layout_forum_goods_info, "field 'goodsInfoBox'");
    target.goodsThumbnail = Utils.findRequiredViewAsType(source, R.id.img_goods_thumbnail, "field 'goodsThumbnail'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsName'", TextImageView.class);
    target.intoGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_into_goods, "field 'intoGoodsDetail'", TextImageView.class);
    // tv_into_goods is both the intoGoodsDetail field and this click target.
    view = Utils.findRequiredView(source, R.id.tv_into_goods, "method 'intoGoodsDetail'");
    viewTvIntoGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoGoodsDetail();
      }
    });
    // The image button is the imgBtn field as well as the trigger for imgOnClick.
    view = Utils.findRequiredView(source, R.id.add_img_picture, "method 'imgOnClick'");
    viewAddImgPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_anonymous, "method 'anonyOnClick'");
    viewLayoutAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anonyOnClick();
      }
    });
    // The send button, also held as btnSend, calls sendMsg; the debounce drops a quick second tap.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendMsg'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    // The EditText also gets a click listener, so each tap on the input field runs clickEt in
    // addition to focusing it.
    view = Utils.findRequiredView(source, R.id.et_reply, "method 'clickEt'");
    viewEtReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEt();
      }
    });
    // keybroad_img has no field; this listener is the only reference, which is why the view is
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.keybroad_img, "method 'keybroadOnClick'");
    viewKeybroadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keybroadOnClick();
      }
    });
    // add_img is bound only for its click.
    view = Utils.findRequiredView(source, R.id.add_img, "method 'addOnClick'");
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    // add_emoji is likewise bound only for its click.
    view = Utils.findRequiredView(source, R.id.add_emoji, "method 'emojiOnClick'");
    viewAddEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emojiOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForumDetailFragment target = this.target;
    // A second unbind finds target null and throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its layout's views.
    target.refreshView = null;
    target.relKeybroad = null;
    target.etReply = null;
    target.replyMask = null;
    target.anonyBtn = null;
    target.anonyIcon = null;
    target.anonyTv = null;
    target.imgNum = null;
    target.imgBtn = null;
    target.btnSend = null;
    target.imgContainer = null;
    target.addContainer = null;
    target.emojiContainer = null;
    target.populateImgLayout = null;
    target.goodsInfoBox = null;
    target.goodsThumbnail = null;
    target.goodsName = null;
    target.intoGoodsDetail = null;

    // The listeners hold target, so they are removed before the saved views are released.
    viewTvIntoGoods.setOnClickListener(null);
    viewTvIntoGoods = null;
    viewAddImgPicture.setOnClickListener(null);
    viewAddImgPicture = null;
    viewLayoutAnonymous.setOnClickListener(null);
    viewLayoutAnonymous = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewEtReply.setOnClickListener(null);
    viewEtReply = null;
    viewKeybroadImg.setOnClickListener(null);
    viewKeybroadImg = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewAddEmoji.setOnClickListener(null);
    viewAddEmoji = null;
  }
}
