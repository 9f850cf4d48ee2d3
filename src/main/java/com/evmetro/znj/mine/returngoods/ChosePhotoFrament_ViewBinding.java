/*
 * Binds the photo-choosing fragment's single PopulateImgLayout, found under id
 * regoods_returning_time_tv, and clears it on unbind.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ChosePhotoFrament_ViewBinding implements Unbinder {
  private ChosePhotoFrament target;

  /**
   * Only the explicit-source form exists, so the view passed in must contain that id or
   * construction throws.
   */
  public ChosePhotoFrament_ViewBinding(ChosePhotoFrament target, View source) {
    this.target = target;

    target.mPopulateImgLayout = Utils.findRequiredViewAsType(source, R.id.regoods_returning_time_tv, "field 'mPopulateImgLayout'", PopulateImgLayout.class);
  }

  @Override
  public void unbind() {
    ChosePhotoFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopulateImgLayout = null;
  }
}
