/*
 * Attaches the logo, conditions, description and unsubscribe views of one business row to
 * MyBusinessItemViewHolder by id, and detaches them again in unbind.
 */
package com.evmetro.znj.mine.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class MyBusinessAdapter$MyBusinessItemViewHolder_ViewBinding implements Unbinder {
  private MyBusinessAdapter.MyBusinessItemViewHolder target;

  public MyBusinessAdapter$MyBusinessItemViewHolder_ViewBinding(MyBusinessAdapter.MyBusinessItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent or the view is not of the
    // requested type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.conditions = Utils.findRequiredViewAsType(source, R.id.conditions, "field 'conditions'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.unSubscribe = Utils.findRequiredViewAsType(source, R.id.unSubscribe, "field 'unSubscribe'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    MyBusinessAdapter.MyBusinessItemViewHolder target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.conditions = null;
    target.desc = null;
    target.unSubscribe = null;
  }
}
