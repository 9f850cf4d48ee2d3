/*
 * Looks up seven views of an address list row by id and stores them in the holder's fields, then
 * sets those fields to null in unbind so the holder keeps no view references.
 */
package com.evmetro.znj.mine.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AddressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ItemViewHolder target;

  /**
   * source must be the row's root view, since each lookup searches only within it.
   */
  public AddressAdapter$ItemViewHolder_ViewBinding(AddressAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // string names the field in that error message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.addr_manage_username, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.addr_manage_userphone, "field 'userPhone'", TextView.class);
    target.item_addr_default_iv = Utils.findRequiredViewAsType(source, R.id.item_addr_default_iv, "field 'item_addr_default_iv'", ImageView.class);
    target.addrContentTv = Utils.findRequiredViewAsType(source, R.id.addr_manage_content, "field 'addrContentTv'", TextView.class);
    target.addrEditTv = Utils.findRequiredViewAsType(source, R.id.addr_manage_edit, "field 'addrEditTv'", TextView.class);
    target.addrSelectTv = Utils.findRequiredViewAsType(source, R.id.addr_manage_select, "field 'addrSelectTv'", TextView.class);
    target.addrDeleteTv = Utils.findRequiredViewAsType(source, R.id.addr_manage_detele, "field 'addrDeleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.item_addr_default_iv = null;
    target.addrContentTv = null;
    target.addrEditTv = null;
    target.addrSelectTv = null;
    target.addrDeleteTv = null;
  }
}
