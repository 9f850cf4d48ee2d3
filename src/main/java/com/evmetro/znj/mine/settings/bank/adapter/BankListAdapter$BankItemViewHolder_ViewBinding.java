/*
 * Binds a bank card row's views to a BankItemViewHolder: the logo, bank name, card type, owner,
 * number, the delete and set-default actions, the swipe layout, the container and the default
 * marker. unbind nulls every one of them and works only once.
 */
package com.evmetro.znj.mine.settings.bank.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BankListAdapter$BankItemViewHolder_ViewBinding implements Unbinder {
  private BankListAdapter.BankItemViewHolder target;

  /**
   * There is no one-argument form; the caller passes in the row view to be searched.
   */
  public BankListAdapter$BankItemViewHolder_ViewBinding(BankListAdapter.BankItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws during construction, and the message names the
    // field.
    target.logo = Utils.findRequiredViewAsType(source, R.id.bank_item_logo, "field 'logo'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.bank_item_name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.bank_item_type, "field 'type'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.bank_item_owner, "field 'owner'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.bank_item_number, "field 'number'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.bank_item_delete, "field 'delete'", TextView.class);
    target.setDefault = Utils.findRequiredViewAsType(source, R.id.bank_item_set_default, "field 'setDefault'", TextView.class);
    target.bank_card_zhongxin = Utils.findRequiredViewAsType(source, R.id.bank_item_bank_card_zhongxin, "field 'bank_card_zhongxin'", SwipeLayout.class);
    target.mBankContainer = Utils.findRequiredViewAsType(source, R.id.bank_item_bank_container, "field 'mBankContainer'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any widget with this id is accepted.
    target.defaultText = Utils.findRequiredView(source, R.id.bank_item_default_text, "field 'defaultText'");
  }

  @Override
  public void unbind() {
    BankListAdapter.BankItemViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
    target.type = null;
    target.owner = null;
    target.number = null;
    target.delete = null;
    target.setDefault = null;
    target.bank_card_zhongxin = null;
    target.mBankContainer = null;
    target.defaultText = null;
  }
}
