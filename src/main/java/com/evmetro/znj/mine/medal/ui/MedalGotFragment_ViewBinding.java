/*
 * Binds the earned-medals list and its empty-state view from the fragment layout. Both are set to
 * null on unbind, which can run only once per binding.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class MedalGotFragment_ViewBinding implements Unbinder {
  private MedalGotFragment target;

  public MedalGotFragment_ViewBinding(MedalGotFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.medal_got_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View, so any view type with this id is accepted.
    target.noData = Utils.findRequiredView(source, R.id.medal_got_no_data, "field 'noData'");
  }

  @Override
  public void unbind() {
    MedalGotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any further unbind call throw.
    this.target = null;

    target.mRecyclerView = null;
    target.noData = null;
  }
}
