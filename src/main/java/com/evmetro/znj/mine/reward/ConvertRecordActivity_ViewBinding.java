package com.evmetro.znj.mine.reward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ConvertRecordActivity_ViewBinding implements Unbinder {
  private ConvertRecordActivity target;

  public ConvertRecordActivity_ViewBinding(ConvertRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertRecordActivity_ViewBinding(ConvertRecordActivity target, View source) {
    this.target = target;

    target.mptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_convert_record, "field 'mptrRecyclerView'", PullToRefreshRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_convert_record, "field 'toolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    ConvertRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mptrRecyclerView = null;
    target.toolbar = null;
  }
}
