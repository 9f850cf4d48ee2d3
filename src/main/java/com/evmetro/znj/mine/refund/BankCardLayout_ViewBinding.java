/*
 * Binds the eight child views of a BankCardLayout (bank name, card category, account name and
 * number, info text, add-account control, logo and arrow) and nulls them all on unbind.
 */
package com.evmetro.znj.mine.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BankCardLayout_ViewBinding implements Unbinder {
  private BankCardLayout target;

  /**
   * Uses the layout itself as the view to search, since BankCardLayout is the view that holds
   * these children.
   */
  public BankCardLayout_ViewBinding(BankCardLayout target) {
    this(target, target);
  }

  public BankCardLayout_ViewBinding(BankCardLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // hold all eight ids with these classes.
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_card_name, "field 'mBankName'", TextView.class);
    target.mBankCardCategory = Utils.findRequiredViewAsType(source, R.id.bank_card_category, "field 'mBankCardCategory'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.bank_card_account_name, "field 'mAccountName'", TextView.class);
    target.mBankAccount = Utils.findRequiredViewAsType(source, R.id.bank_card_account, "field 'mBankAccount'", TextView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.bank_card_info, "field 'mBankInfo'", TextView.class);
    target.mAddBankAccount = Utils.findRequiredViewAsType(source, R.id.bank_card_add, "field 'mAddBankAccount'", TextImageView.class);
    target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.bank_card_logo, "field 'mBankLogo'", SimpleDraweeView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.bank_card_arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankCardLayout target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mBankCardCategory = null;
    target.mAccountName = null;
    target.mBankAccount = null;
    target.mBankInfo = null;
    target.mAddBankAccount = null;
    target.mBankLogo = null;
    target.mArrow = null;
  }
}
