/*
 * Binds the fragment's list view from the inflated layout and nulls it again on unbind.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class AllMedalsFragment_ViewBinding implements Unbinder {
  private AllMedalsFragment target;

  public AllMedalsFragment_ViewBinding(AllMedalsFragment target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_medals_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllMedalsFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
