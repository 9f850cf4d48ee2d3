/*
 * Binds the logo, cover, title and count views of one abnormal cart entry to its holder and nulls
 * them on unbind.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AbnormalAdapter$AbnormalViewHolder_ViewBinding implements Unbinder {
  private AbnormalAdapter.AbnormalViewHolder target;

  public AbnormalAdapter$AbnormalViewHolder_ViewBinding(AbnormalAdapter.AbnormalViewHolder target, View source) {
    this.target = target;

    // logo and cover are separate SimpleDraweeView lookups on distinct ids; each throws if its id
    // is absent or holds another type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.abnormal_logo, "field 'logo'", SimpleDraweeView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.abnormal_cover, "field 'cover'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.abnormal_title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.abnormal_num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalAdapter.AbnormalViewHolder target = this.target;
    // Unbind may run once; the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.cover = null;
    target.title = null;
    target.num = null;
  }
}
