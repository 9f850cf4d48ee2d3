/*
 * Binds the album preview screen: it finds the image pager, the page number text and the toolbar
 * under the window's decor view and stores them in the activity. unbind clears all three fields,
 * once only.
 */
package com.evmetro.znj.photo.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.photo.preview.photo.HackyViewPager;

public class PreviewAlbumActivity_ViewBinding implements Unbinder {
  private PreviewAlbumActivity target;

  @UiThread
  public PreviewAlbumActivity_ViewBinding(PreviewAlbumActivity target) {
    // The search starts at the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewAlbumActivity_ViewBinding(PreviewAlbumActivity target, View source) {
    this.target = target;

    // The view under this id must be a HackyViewPager; a plain ViewPager fails the type check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_album, "field 'mViewPager'", HackyViewPager.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'numTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolBar'", ToolbarActionbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewAlbumActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.numTv = null;
    target.toolBar = null;
  }
}
