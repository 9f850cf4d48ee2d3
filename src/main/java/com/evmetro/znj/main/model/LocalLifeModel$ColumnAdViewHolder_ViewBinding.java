/*
 * Binds the column ad image and its container box of a LocalLifeModel.ColumnAdViewHolder by id and
 * clears both on unbind.
 */
package com.evmetro.znj.main.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalLifeModel$ColumnAdViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.ColumnAdViewHolder target;

  public LocalLifeModel$ColumnAdViewHolder_ViewBinding(LocalLifeModel.ColumnAdViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.column_ad_image, "field 'image'", SimpleDraweeView.class);
    // This lookup has no type check, so columnAdBox is held as a plain View.
    target.columnAdBox = Utils.findRequiredView(source, R.id.column_ad_box, "field 'columnAdBox'");
  }

  @Override
  public void unbind() {
    LocalLifeModel.ColumnAdViewHolder target = this.target;
    // unbind is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.columnAdBox = null;
  }
}
