/*
 * Finds the tag list's RecyclerView by id in the fragment's view and clears the field on unbind.
 * The lookup throws if the view is missing or is of another type.
 */
package com.evmetro.znj.mine.tag.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class TagsListFragment_ViewBinding implements Unbinder {
  private TagsListFragment target;

  public TagsListFragment_ViewBinding(TagsListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagsListFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
