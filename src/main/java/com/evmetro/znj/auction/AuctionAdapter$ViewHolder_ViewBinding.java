/*
 * Binds the item-view fields of an AuctionAdapter.ViewHolder to child views and later releases
 * them. The constructor looks up each of the 25 fields by its resource id under the given source
 * view and writes the result straight into the holder, so the holder's fields are usable only
 * after the constructor has run. unbind nulls the same fields and the saved target. Because the
 * target doubles as the "still bound" flag, a second unbind throws.
 */
package com.evmetro.znj.auction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AuctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which reads it and then clears it to detect
   * a repeated call.
   */
  private AuctionAdapter.ViewHolder target;

  @UiThread
  public AuctionAdapter$ViewHolder_ViewBinding(final AuctionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent under source or the
    // view is not of the requested class. The quoted field name is used only in that error
    // message, so a layout missing any one of these ids breaks binding for the whole holder.
    target.auctionLogo = Utils.findRequiredViewAsType(source, R.id.auction_logo, "field 'auctionLogo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.singleName = Utils.findRequiredViewAsType(source, R.id.single_name, "field 'singleName'", TextView.class);
    target.tvOfferNum = Utils.findRequiredViewAsType(source, R.id.tv_offer_num, "field 'tvOfferNum'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tv_see_num, "field 'tvSeeNum'", TextView.class);
    target.historyFrame = Utils.findRequiredViewAsType(source, R.id.history_frame, "field 'historyFrame'", FrameLayout.class);
    target.historyName = Utils.findRequiredViewAsType(source, R.id.history_name, "field 'historyName'", TextView.class);
    target.historyFlag = Utils.findRequiredViewAsType(source, R.id.history_flag, "field 'historyFlag'", TextView.class);
    target.historyPrice = Utils.findRequiredViewAsType(source, R.id.history_price, "field 'historyPrice'", TextView.class);
    target.historyRmb = Utils.findRequiredViewAsType(source, R.id.history_rmb, "field 'historyRmb'", TextView.class);
    target.historyFailed = Utils.findRequiredViewAsType(source, R.id.history_failed, "field 'historyFailed'", TextView.class);
    target.historySuccessPrice = Utils.findRequiredViewAsType(source, R.id.history_success_price, "field 'historySuccessPrice'", TextView.class);
    target.historySuccessContainer = Utils.findRequiredViewAsType(source, R.id.history_success_container, "field 'historySuccessContainer'", LinearLayout.class);
    target.historyOffer = Utils.findRequiredViewAsType(source, R.id.history_offer, "field 'historyOffer'", TextView.class);
    target.commonFrame = Utils.findRequiredViewAsType(source, R.id.common_frame, "field 'commonFrame'", FrameLayout.class);
    target.priceFlag = Utils.findRequiredViewAsType(source, R.id.price_flag, "field 'priceFlag'", TextView.class);
    target.startPriceRmb = Utils.findRequiredViewAsType(source, R.id.start_price_rmb, "field 'startPriceRmb'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The layout must put an AuctionTimerTextView, not a plain TextView, at R.id.timer, or the
    // type check here fails.
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AuctionTimerTextView.class);
    target.offer = Utils.findRequiredViewAsType(source, R.id.offer, "field 'offer'", TextView.class);
    target.rightLinear = Utils.findRequiredViewAsType(source, R.id.right_linear, "field 'rightLinear'", LinearLayout.class);
    target.rightFlag = Utils.findRequiredViewAsType(source, R.id.right_flag, "field 'rightFlag'", TextView.class);
    target.rightRmb = Utils.findRequiredViewAsType(source, R.id.right_rmb, "field 'rightRmb'", TextView.class);
    target.rightPrice = Utils.findRequiredViewAsType(source, R.id.right_price, "field 'rightPrice'", TextView.class);
    target.rightPrice2 = Utils.findRequiredViewAsType(source, R.id.right_price2, "field 'rightPrice2'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionAdapter.ViewHolder target = this.target;
    // Rejects any call after the first, since the first call left the saved target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the saved reference before the fields is what lets the check above reject every
    // later call.
    this.target = null;

    // Nulling every bound field drops the holder's references to the item views. Holder code that
    // reads these fields after unbind will get null.
    target.auctionLogo = null;
    target.name = null;
    target.singleName = null;
    target.tvOfferNum = null;
    target.tvSeeNum = null;
    target.historyFrame = null;
    target.historyName = null;
    target.historyFlag = null;
    target.historyPrice = null;
    target.historyRmb = null;
    target.historyFailed = null;
    target.historySuccessPrice = null;
    target.historySuccessContainer = null;
    target.historyOffer = null;
    target.commonFrame = null;
    target.priceFlag = null;
    target.startPriceRmb = null;
    target.price = null;
    target.timer = null;
    target.offer = null;
    target.rightLinear = null;
    target.rightFlag = null;
    target.rightRmb = null;
    target.rightPrice = null;
    target.rightPrice2 = null;
  }
}
