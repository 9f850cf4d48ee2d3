/*
 * Looks up the four image slots, their container and the header of a
 * LocalLifeModel.EatDrinkViewHolder by id and stores them in its fields. unbind nulls all six.
 */
package com.evmetro.znj.main.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalLifeModel$EatDrinkViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.EatDrinkViewHolder target;

  public LocalLifeModel$EatDrinkViewHolder_ViewBinding(LocalLifeModel.EatDrinkViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws at bind time if the id is missing or the view is not a
    // SimpleDraweeView, and the message names the field.
    target.eatDrinkImage1 = Utils.findRequiredViewAsType(source, R.id.eat_drink_image_1, "field 'eatDrinkImage1'", SimpleDraweeView.class);
    target.eatDrinkImage2 = Utils.findRequiredViewAsType(source, R.id.eat_drink_image_2, "field 'eatDrinkImage2'", SimpleDraweeView.class);
    target.eatDrinkImage3 = Utils.findRequiredViewAsType(source, R.id.eat_drink_image_3, "field 'eatDrinkImage3'", SimpleDraweeView.class);
    target.eatDrinkImage4 = Utils.findRequiredViewAsType(source, R.id.eat_drink_image_4, "field 'eatDrinkImage4'", SimpleDraweeView.class);
    // The container and header are fetched without a type check, so they are held as plain Views.
    target.eatDrinkImageContainer = Utils.findRequiredView(source, R.id.eat_drink_image_container, "field 'eatDrinkImageContainer'");
    target.eatDrinkImageHeader = Utils.findRequiredView(source, R.id.eat_drink_image_header, "field 'eatDrinkImageHeader'");
  }

  @Override
  public void unbind() {
    LocalLifeModel.EatDrinkViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eatDrinkImage1 = null;
    target.eatDrinkImage2 = null;
    target.eatDrinkImage3 = null;
    target.eatDrinkImage4 = null;
    target.eatDrinkImageContainer = null;
    target.eatDrinkImageHeader = null;
  }
}
