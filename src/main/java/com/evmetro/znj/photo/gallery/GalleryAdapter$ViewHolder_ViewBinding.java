/*
 * Binds a gallery cell: it finds the image view and the check mark view in the row by id and
 * stores them in the view holder. unbind clears both fields and may run only once.
 */
package com.evmetro.znj.photo.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image must be a SimpleDraweeView and the check mark any ImageView; a missing id fails
    // here with an exception.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", SimpleDraweeView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mCheckBox = null;
  }
}
