/*
 * Binds the user-info fragment's layout to its fields and click handlers with ButterKnife. The
 * constructor first assigns the fragment's view fields. It then attaches a debouncing click
 * listener to each clickable view, each calling one no-argument method on the fragment, and keeps
 * that view in a private field of this binding. unbind may run once, after the constructor
 * completes: it nulls the fragment's view fields, then removes every listener and drops the kept
 * views, so neither side keeps the old hierarchy alive.
 */
package com.evmetro.znj.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private UserInfoFragment target;

  /**
   * Each view* field keeps a clicked view only so unbind can detach its listener; these are the
   * only references the binding holds to those views.
   */
  private View viewBtnQueryAllOrders;

  private View viewLlAllOrders;

  private View viewLlProductsWaitingForReviews;

  private View viewLlProductsOnTheWay;

  private View viewLlWaitingForPayment;

  /**
   * Holds the same view the fragment stores as mRefund, since both come from btn_after_sales.
   */
  private View viewBtnAfterSales;

  private View viewLlHeader;

  private View viewMyCollection;

  private View viewCommentCenter;

  private View viewMyTopic;

  private View viewMyMedal;

  private View viewMyAuction;

  private View viewMyBill;

  private View viewMyTags;

  private View viewInvite;

  private View viewSettings;

  private View viewAboutUs;

  /**
   * Same view as the fragment's mShoppingCart field, kept separately so its listener can be
   * removed.
   */
  private View viewShoppingCart;

  private View viewBtnCard;

  private View viewFlCoupons;

  private View viewFlRedEnvelope;

  /**
   * Same view as the fragment's mMsg field, kept separately so its listener can be removed.
   */
  private View viewMsg;

  private View viewFlVouchers;

  /**
   * Same view as the fragment's mHasNotLoginTV field, kept separately so its listener can be
   * removed.
   */
  private View viewHasNotLogin;

  private View viewFlShare;

  /**
   * target is final so the anonymous listeners can call it; through those listeners the views keep
   * the fragment reachable until unbind detaches them.
   */
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Lookups run in the order shown. The first id missing from the layout throws
    // IllegalStateException, and the fragment's later fields are left unset.
    target.mRefund = Utils.findRequiredViewAsType(source, R.id.btn_after_sales, "field 'mRefund'", ImageTextView.class);
    // Reused for each clickable view as it is looked up and given its listener.
    View view;
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollView, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
    // These fields use findRequiredView, so they are typed as plain View and get no cast check.
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTopDivider = Utils.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    target.mUserCenter = Utils.findRequiredView(source, R.id.user_center, "field 'mUserCenter'");
    target.mTopSettings = Utils.findRequiredViewAsType(source, R.id.top_settings, "field 'mTopSettings'", ImageView.class);
    target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.shopping_cart, "field 'mShoppingCart'", ImageView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", ImageView.class);
    target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHasNotLoginTV = Utils.findRequiredViewAsType(source, R.id.has_not_login, "field 'mHasNotLoginTV'", TextView.class);
    target.mHasLoginBox = Utils.findRequiredView(source, R.id.has_login_box, "field 'mHasLoginBox'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mAuth = Utils.findRequiredViewAsType(source, R.id.auth_btn, "field 'mAuth'", AwesomeTextView.class);
    // The three badge ids must hold BadgeView instances in the layout; any other class fails the
    // typed lookup.
    target.mCartNum = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'mCartNum'", BadgeView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.badge_message, "field 'mMessageNum'", BadgeView.class);
    target.mMessageNumTips = Utils.findRequiredViewAsType(source, R.id.badge_message_tips, "field 'mMessageNumTips'", BadgeView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.btn_card, "field 'mCard'", ImageTextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", TextView.class);
    target.foodStamp = Utils.findRequiredViewAsType(source, R.id.food_stamp, "field 'foodStamp'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.pending_payment, "field 'mPay'", ImageTextView.class);
    target.mReceiveGoods = Utils.findRequiredViewAsType(source, R.id.pending_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
    target.mEvaluation = Utils.findRequiredViewAsType(source, R.id.pending_evaluation, "field 'mEvaluation'", ImageTextView.class);
    target.mCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mCouponTips'", TextView.class);
    target.mRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
    target.mTopicTips = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTopicTips'", BadgeView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.medal_level, "field 'mLevel'", AwesomeTextView.class);
    target.mMedalTips = Utils.findRequiredViewAsType(source, R.id.hine_medal, "field 'mMedalTips'", BadgeView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.advertising_view, "field 'adView'", CommonAdView.class);
    // btn_query_all_orders is both a typed field here and a click target just below; both lookups
    // return the same view.
    target.mQueryAllOrders = Utils.findRequiredViewAsType(source, R.id.btn_query_all_orders, "field 'mQueryAllOrders'", ImageTextView.class);
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_query_all_orders, "method 'queryAllOrder'");
    viewBtnQueryAllOrders = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks until it
    // re-enables itself on a later main-thread post, so a quick double tap calls queryAllOrder
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllOrder();
      }
    });
    // ll_all_orders calls the same queryAllOrder method as the button above, so both views lead to
    // one handler.
    view = Utils.findRequiredView(source, R.id.ll_all_orders, "method 'queryAllOrder'");
    viewLlAllOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_products_waiting_for_reviews, "method 'queryAllOrder'");
    viewLlProductsWaitingForReviews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllOrder();
      }
    });
    // The order-status containers each map to their own query method on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_products_on_the_way, "method 'queryWaitReceiveGoods'");
    viewLlProductsOnTheWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitReceiveGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waiting_for_payment, "method 'queryWaitPay'");
    viewLlWaitingForPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitPay();
      }
    });
    // The listener goes on the same view stored as mRefund above.
    view = Utils.findRequiredView(source, R.id.btn_after_sales, "method 'onClickAfterSales'");
    viewBtnAfterSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAfterSales();
      }
    });
    // ll_header is a different id from the header field looked up above; only ll_header gets a
    // click handler.
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'toUserMainPage'");
    viewLlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    // From here to the about-us entry, each menu row's click calls one to* method on the fragment.
    view = Utils.findRequiredView(source, R.id.my_collection, "method 'toMyCollection'");
    viewMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_center, "method 'toCommentCenter'");
    viewCommentCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommentCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_topic, "method 'toMyTopic'");
    viewMyTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_medal, "method 'toMyMedal'");
    viewMyMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMedal();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_auction, "method 'toMyAuction'");
    viewMyAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill, "method 'toMyBill'");
    viewMyBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tags, "method 'toMyTags'");
    viewMyTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'toInvite'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'toSettings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'toAboutUs'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutUs();
      }
    });
    // shopping_cart and msg were already typed as ImageView fields above; these listeners go on
    // those same views.
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'toShoppingCart'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShoppingCart();
      }
    });
    // The method each container calls is fixed here, not in the layout, so changing a handler
    // means changing the doClick body and the description string together.
    view = Utils.findRequiredView(source, R.id.btn_card, "method 'toVouchersList'");
    viewBtnCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVouchersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_coupons, "method 'toCouponsList'");
    viewFlCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_red_envelope, "method 'toCatFoods'");
    viewFlRedEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCatFoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "method 'toMessageMain'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_vouchers, "method 'toRedEnvelope'");
    viewFlVouchers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRedEnvelope();
      }
    });
    // has_not_login, also stored as mHasNotLoginTV, calls login when tapped.
    view = Utils.findRequiredView(source, R.id.has_not_login, "method 'login'");
    viewHasNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Last click binding. Any new one needs a field, an assignment here and a matching release in
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'shareNaiNanjing'");
    viewFlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNaiNanjing();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second call finds target null and throws IllegalStateException instead of repeating the
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // The fragment's fields are nulled first; after this, fragment code that uses them without a
    // null check throws NullPointerException.
    target.mRefund = null;

    target.mNestedScrollView = null;
    target.mTop = null;
    target.mTopDivider = null;
    target.mUserCenter = null;
    target.mTopSettings = null;
    target.mShoppingCart = null;
    target.mMsg = null;
    target.mHeader = null;
    target.mHasNotLoginTV = null;
    target.mHasLoginBox = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAuth = null;
    target.mCartNum = null;
    target.mMessageNum = null;
    target.mMessageNumTips = null;
    target.mCard = null;
    target.mCardNum = null;
    target.foodStamp = null;
    target.mPay = null;
    target.mReceiveGoods = null;
    target.mEvaluation = null;
    target.mCouponTips = null;
    target.mRedEnvelopeTips = null;
    target.mTopicTips = null;
    target.mLevel = null;
    target.mMedalTips = null;
    target.adView = null;
    target.mQueryAllOrders = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // fragment if they outlive this binding.
    viewBtnQueryAllOrders.setOnClickListener(null);
    viewBtnQueryAllOrders = null;
    viewLlAllOrders.setOnClickListener(null);
    viewLlAllOrders = null;
    viewLlProductsWaitingForReviews.setOnClickListener(null);
    viewLlProductsWaitingForReviews = null;
    viewLlProductsOnTheWay.setOnClickListener(null);
    viewLlProductsOnTheWay = null;
    viewLlWaitingForPayment.setOnClickListener(null);
    viewLlWaitingForPayment = null;
    viewBtnAfterSales.setOnClickListener(null);
    viewBtnAfterSales = null;
    viewLlHeader.setOnClickListener(null);
    viewLlHeader = null;
    viewMyCollection.setOnClickListener(null);
    viewMyCollection = null;
    viewCommentCenter.setOnClickListener(null);
    viewCommentCenter = null;
    viewMyTopic.setOnClickListener(null);
    viewMyTopic = null;
    viewMyMedal.setOnClickListener(null);
    viewMyMedal = null;
    viewMyAuction.setOnClickListener(null);
    viewMyAuction = null;
    viewMyBill.setOnClickListener(null);
    viewMyBill = null;
    viewMyTags.setOnClickListener(null);
    viewMyTags = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewBtnCard.setOnClickListener(null);
    viewBtnCard = null;
    viewFlCoupons.setOnClickListener(null);
    viewFlCoupons = null;
    viewFlRedEnvelope.setOnClickListener(null);
    viewFlRedEnvelope = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewFlVouchers.setOnClickListener(null);
    viewFlVouchers = null;
    viewHasNotLogin.setOnClickListener(null);
    viewHasNotLogin = null;
    // Every removal relies on the constructor having stored every view. A constructor that throws
    // returns no binding, so unbind never sees a partly filled set.
    viewFlShare.setOnClickListener(null);
    viewFlShare = null;
  }
}
