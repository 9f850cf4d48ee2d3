/*
 * ButterKnife binding for RecipientLayout: the constructor looks up the recipient, address,
 * divider, arrow and add-address views by id and stores them in the layout's fields, and unbind
 * sets each of them back to null. A binding serves one bind and one unbind, and the stored target
 * is the only state linking the two calls.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RecipientLayout_ViewBinding implements Unbinder {
  private RecipientLayout target;

  /**
   * The layout is itself the view tree, so it serves as both the target whose fields are filled
   * and the source searched for ids.
   */
  public RecipientLayout_ViewBinding(RecipientLayout target) {
    this(target, target);
  }

  public RecipientLayout_ViewBinding(RecipientLayout target, View source) {
    this.target = target;

    // If the id is absent from source or the view there is not of the given class, each required
    // lookup throws with the quoted field name in its message, so a layout change fails here
    // rather than later.
    target.mRecipientLayout = Utils.findRequiredViewAsType(source, R.id.pay_recipient, "field 'mRecipientLayout'", LinearLayout.class);
    target.mRecipientAddress = Utils.findRequiredViewAsType(source, R.id.pay_recipient_address, "field 'mRecipientAddress'", TextView.class);
    target.mRecipientName = Utils.findRequiredViewAsType(source, R.id.pay_recipient_name, "field 'mRecipientName'", TextView.class);
    target.mRecipientPhone = Utils.findRequiredViewAsType(source, R.id.pay_recipient_phone, "field 'mRecipientPhone'", TextView.class);
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.pay_divider, "field 'mDivider'", ImageView.class);
    target.mDetailAddressLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail_address, "field 'mDetailAddressLayout'", LinearLayout.class);
    target.mJumpArrow = Utils.findRequiredViewAsType(source, R.id.pay_jump_arrow, "field 'mJumpArrow'", ImageView.class);
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.pay_default_address, "field 'mDefaultAddress'", AwesomeTextView.class);
    target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.pay_add_address, "field 'mAddAddress'", TextImageView.class);
  }

  @Override
  public void unbind() {
    RecipientLayout target = this.target;
    // Clearing the target reference before the fields makes a second unbind throw instead of
    // clearing an already released layout again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecipientLayout = null;
    target.mRecipientAddress = null;
    target.mRecipientName = null;
    target.mRecipientPhone = null;
    target.mDivider = null;
    target.mDetailAddressLayout = null;
    target.mJumpArrow = null;
    target.mDefaultAddress = null;
    target.mAddAddress = null;
  }
}
