/*
 * Fills a shielded-user row holder's avatar, name, cancel button and time views from its item view
 * by id, and nulls them on unbind.
 */
package com.evmetro.znj.mine.shielduser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;

public class ShieldUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShieldUserAdapter.ViewHolder target;

  public ShieldUserAdapter$ViewHolder_ViewBinding(ShieldUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails when the holder is bound rather than later.
    target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", MyImageView.class);
    target.shieldUserName = Utils.findRequiredViewAsType(source, R.id.shield_user_name, "field 'shieldUserName'", TextView.class);
    target.cancelShield = Utils.findRequiredViewAsType(source, R.id.cancel_shield, "field 'cancelShield'", AwesomeTextView.class);
    target.shieldTime = Utils.findRequiredViewAsType(source, R.id.shield_time, "field 'shieldTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ShieldUserAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avator = null;
    target.shieldUserName = null;
    target.cancelShield = null;
    target.shieldTime = null;
  }
}
