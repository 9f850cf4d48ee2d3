/*
 * Binds the notice view of the headlines row to its holder and clears it on unbind. Construction
 * throws if local_notice is missing or is not a NoticeView.
 */
package com.evmetro.znj.main.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.NoticeView;

public class LocalLifeModel$NanjingHeadlinesViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.NanjingHeadlinesViewHolder target;

  public LocalLifeModel$NanjingHeadlinesViewHolder_ViewBinding(LocalLifeModel.NanjingHeadlinesViewHolder target, View source) {
    this.target = target;

    target.mNotice = Utils.findRequiredViewAsType(source, R.id.local_notice, "field 'mNotice'", NoticeView.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.NanjingHeadlinesViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotice = null;
  }
}
