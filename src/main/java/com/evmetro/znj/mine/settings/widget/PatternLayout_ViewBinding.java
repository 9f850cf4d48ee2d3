/*
 * Looks up a PatternLayout's pattern view, thumbnail view and two tip TextViews by id and stores
 * them in its fields, then clears them again on unbind.
 */
package com.evmetro.znj.mine.settings.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;

public class PatternLayout_ViewBinding implements Unbinder {
  private PatternLayout target;

  public PatternLayout_ViewBinding(PatternLayout target) {
    // The layout is both the target and the view tree that is searched for its children.
    this(target, target);
  }

  public PatternLayout_ViewBinding(PatternLayout target, View source) {
    this.target = target;

    target.mPatternView = Utils.findRequiredViewAsType(source, R.id.pattern_layout_pattern_view, "field 'mPatternView'", PatternView.class);
    target.mPatternThumbnailView = Utils.findRequiredViewAsType(source, R.id.pattern_layout_pattern_thumbnail_view, "field 'mPatternThumbnailView'", PatternThumbnailView.class);
    target.mErrorTips = Utils.findRequiredViewAsType(source, R.id.pattern_layout_error_tips, "field 'mErrorTips'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.pattern_layout_tips, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PatternLayout target = this.target;
    // unbind may run only once per binding; a second call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternView = null;
    target.mPatternThumbnailView = null;
    target.mErrorTips = null;
    target.mTips = null;
  }
}
