/*
 * Binds eight image slots, plus title, content and top and bottom box views of the today-push row,
 * to its holder, and nulls all twelve on unbind. The row layout must hold every id below; any
 * missing one throws when the holder is built.
 */
package com.evmetro.znj.main.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalLifeModel$TodayPushViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.TodayPushViewHolder target;

  public LocalLifeModel$TodayPushViewHolder_ViewBinding(LocalLifeModel.TodayPushViewHolder target, View source) {
    this.target = target;

    // The eight images are bound one id each, today_push_image_1 to today_push_image_8. Adding a
    // ninth slot needs a new field, a new lookup and a new null assignment.
    target.todayPushImage1 = Utils.findRequiredViewAsType(source, R.id.today_push_image_1, "field 'todayPushImage1'", SimpleDraweeView.class);
    target.todayPushImage2 = Utils.findRequiredViewAsType(source, R.id.today_push_image_2, "field 'todayPushImage2'", SimpleDraweeView.class);
    target.todayPushImage3 = Utils.findRequiredViewAsType(source, R.id.today_push_image_3, "field 'todayPushImage3'", SimpleDraweeView.class);
    target.todayPushImage4 = Utils.findRequiredViewAsType(source, R.id.today_push_image_4, "field 'todayPushImage4'", SimpleDraweeView.class);
    target.todayPushImage5 = Utils.findRequiredViewAsType(source, R.id.today_push_image_5, "field 'todayPushImage5'", SimpleDraweeView.class);
    target.todayPushImage6 = Utils.findRequiredViewAsType(source, R.id.today_push_image_6, "field 'todayPushImage6'", SimpleDraweeView.class);
    target.todayPushImage7 = Utils.findRequiredViewAsType(source, R.id.today_push_image_7, "field 'todayPushImage7'", SimpleDraweeView.class);
    target.todayPushImage8 = Utils.findRequiredViewAsType(source, R.id.today_push_image_8, "field 'todayPushImage8'", SimpleDraweeView.class);
    // The last four are plain View lookups with no type check, so their holder fields receive View
    // without a cast.
    target.todayPushTitle = Utils.findRequiredView(source, R.id.today_push_title, "field 'todayPushTitle'");
    target.todayPushContent = Utils.findRequiredView(source, R.id.today_push_content, "field 'todayPushContent'");
    target.topBox = Utils.findRequiredView(source, R.id.today_push_top_box, "field 'topBox'");
    target.bottomBox = Utils.findRequiredView(source, R.id.today_push_bottom_box, "field 'bottomBox'");
  }

  @Override
  public void unbind() {
    LocalLifeModel.TodayPushViewHolder target = this.target;
    // The guard makes a second unbind throw; the local copy lets the fields still be cleared after
    // target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayPushImage1 = null;
    target.todayPushImage2 = null;
    target.todayPushImage3 = null;
    target.todayPushImage4 = null;
    target.todayPushImage5 = null;
    target.todayPushImage6 = null;
    target.todayPushImage7 = null;
    target.todayPushImage8 = null;
    target.todayPushTitle = null;
    target.todayPushContent = null;
    target.topBox = null;
    target.bottomBox = null;
  }
}
