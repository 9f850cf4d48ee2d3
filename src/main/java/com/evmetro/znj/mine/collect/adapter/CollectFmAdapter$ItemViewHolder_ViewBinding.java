/*
 * Connects the views of one favourite radio-station row to its view holder and releases them
 * again. The constructor looks up each view inside the row by resource id and stores it in a
 * holder field. unbind nulls those same fields and can run only once per binding object.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectFmAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectFmAdapter.ItemViewHolder target;

  /**
   * Every lookup requires the id to be present in source with the stated type. The quoted field
   * name identifies the field in the error raised when it isn't.
   */
  public CollectFmAdapter$ItemViewHolder_ViewBinding(CollectFmAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.collectCheckbox = Utils.findRequiredViewAsType(source, R.id.collect_checkbox, "field 'collectCheckbox'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.collect_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.postImg = Utils.findRequiredViewAsType(source, R.id.postImg, "field 'postImg'", SimpleDraweeView.class);
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.postDesc, "field 'postDesc'", TextView.class);
    target.postName = Utils.findRequiredViewAsType(source, R.id.postName, "field 'postName'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectFmAdapter.ItemViewHolder target = this.target;
    // Copying target to a local and then clearing the member means a second unbind finds null and
    // throws, instead of clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectCheckbox = null;
    target.itemLayout = null;
    target.postImg = null;
    target.postDesc = null;
    target.postName = null;
  }
}
