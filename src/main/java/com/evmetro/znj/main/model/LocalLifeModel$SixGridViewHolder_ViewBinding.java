/*
 * Fills the six-grid holder's single RecyclerView field from the source view by id, and empties it
 * on unbind so the holder no longer refers to the view.
 */
package com.evmetro.znj.main.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LocalLifeModel$SixGridViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.SixGridViewHolder target;

  public LocalLifeModel$SixGridViewHolder_ViewBinding(LocalLifeModel.SixGridViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.six_grid_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.SixGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind call hits the exception above.
    this.target = null;

    target.recyclerView = null;
  }
}
