/*
 * Connects a NewsChildFragmentAdapter.ItemViewHolder to its layout by looking up seven views by id
 * under the given root and storing them in the holder's fields. unbind sets those same fields to
 * null and forgets the holder, so it can run only once per binding.
 */
package com.evmetro.znj.main.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class NewsChildFragmentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsChildFragmentAdapter.ItemViewHolder target;

  public NewsChildFragmentAdapter$ItemViewHolder_ViewBinding(
      NewsChildFragmentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helpers, which fail with an exception naming
    // the field when the id is not found under source. The typed variants also check the view's
    // class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.news_child_item_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.news_child_item_date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.news_child_item_count, "field 'mCount'", TextView.class);
    // mCountIcon is stored as a plain View, so no type check is made for it.
    target.mCountIcon = Utils.findRequiredView(source, R.id.news_child_item_count_icon, "field 'mCountIcon'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.news_child_item_tag, "field 'mTag'", AwesomeTextView.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_icon, "field 'mSourceIcon'", SimpleDraweeView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_text, "field 'mSourceText'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragmentAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDate = null;
    target.mCount = null;
    target.mCountIcon = null;
    target.mTag = null;
    target.mSourceIcon = null;
    target.mSourceText = null;
  }
}
