/*
 * Binds the views of one favourite forum-post row to its view holder and clears them on unbind.
 * The constructor fills seven holder fields from the row by id. unbind nulls the same seven
 * fields, so any field added to the constructor also needs a matching line in unbind.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CollectForumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectForumAdapter.ItemViewHolder target;

  public CollectForumAdapter$ItemViewHolder_ViewBinding(CollectForumAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The checkbox and item layout use the same ids as the other favourite row bindings, so every
    // favourite row layout must define collect_checkbox and collect_item_layout.
    target.collectCheckbox = Utils.findRequiredViewAsType(source, R.id.collect_checkbox, "field 'collectCheckbox'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.collect_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.forumLook = Utils.findRequiredViewAsType(source, R.id.collect_forum_look, "field 'forumLook'", TextView.class);
    target.forumPl = Utils.findRequiredViewAsType(source, R.id.collect_forum_pl, "field 'forumPl'", TextView.class);
    target.forumAutor = Utils.findRequiredViewAsType(source, R.id.collect_forum_autor, "field 'forumAutor'", TextView.class);
    target.forumTime = Utils.findRequiredViewAsType(source, R.id.collect_forum_time, "field 'forumTime'", TextView.class);
    target.forumName = Utils.findRequiredViewAsType(source, R.id.collect_forum_name, "field 'forumName'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectForumAdapter.ItemViewHolder target = this.target;
    // A binding can be released only once. A repeated call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectCheckbox = null;
    target.itemLayout = null;
    target.forumLook = null;
    target.forumPl = null;
    target.forumAutor = null;
    target.forumTime = null;
    target.forumName = null;
  }
}
