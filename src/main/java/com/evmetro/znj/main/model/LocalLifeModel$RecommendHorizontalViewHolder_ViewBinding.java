/*
 * Looks up the horizontal recommendation list by id under the source view and stores it in the
 * holder's field. On unbind it clears both that field and its own target reference.
 */
package com.evmetro.znj.main.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LocalLifeModel$RecommendHorizontalViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.RecommendHorizontalViewHolder target;

  public LocalLifeModel$RecommendHorizontalViewHolder_ViewBinding(
      LocalLifeModel.RecommendHorizontalViewHolder target, View source) {
    this.target = target;

    // This is a required lookup: it throws if the id has no view under source, or if the view
    // found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recommend_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.RecommendHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
