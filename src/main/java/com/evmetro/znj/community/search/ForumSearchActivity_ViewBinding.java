/*
 * Finds the search screen's title bar, content container and history panel within a root view and
 * assigns them to the activity's fields, and unbind nulls the same three fields. With the
 * one-argument constructor the root is the window's decor view.
 */
package com.evmetro.znj.community.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

public class ForumSearchActivity_ViewBinding implements Unbinder {
  private ForumSearchActivity target;

  public ForumSearchActivity_ViewBinding(ForumSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForumSearchActivity_ViewBinding(ForumSearchActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ResultHomeTitleLayout.class);
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'searchContentLayout'", LinearLayout.class);
    target.searchHisLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHisLayout'", SearchHistoryLayout.class);
  }

  @Override
  public void unbind() {
    ForumSearchActivity target = this.target;
    // The first unbind clears target, so a second call finds it null and throws; callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.searchContentLayout = null;
    target.searchHisLayout = null;
  }
}
