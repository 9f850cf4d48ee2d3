/*
 * Wires the thirteen views of the medal detail screen into the activity and nulls the same
 * thirteen fields on unbind. These are the toolbar, a logo image, the name, four pairs of base and
 * detail TextViews (condition, level-up, limit date, other limit) and two untyped views.
 * Construction throws at the first id that is missing or of the wrong class, and fields assigned
 * before that point stay set.
 */
package com.evmetro.znj.mine.medal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class MedalDetailsActivity_ViewBinding implements Unbinder {
  private MedalDetailsActivity target;

  public MedalDetailsActivity_ViewBinding(MedalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedalDetailsActivity_ViewBinding(MedalDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.medal_details_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.medal_details_name, "field 'name'", TextView.class);
    // This lookup uses findRequiredView without a type, so only the presence of the id is checked
    // and the field receives a plain View.
    target.lb = Utils.findRequiredView(source, R.id.medal_details_lb, "field 'lb'");
    // Each of the four sections gets two TextViews: a base one and a matching ...Detail one, bound
    // one after the other.
    target.condition = Utils.findRequiredViewAsType(source, R.id.medal_details_condition, "field 'condition'", TextView.class);
    target.conditionDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_condition_detail, "field 'conditionDetail'", TextView.class);
    target.levelUp = Utils.findRequiredViewAsType(source, R.id.medal_details_level_up, "field 'levelUp'", TextView.class);
    target.levelUpDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_level_up_detail, "field 'levelUpDetail'", TextView.class);
    target.limitDate = Utils.findRequiredViewAsType(source, R.id.medal_details_limit_date, "field 'limitDate'", TextView.class);
    target.limitDateDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_limit_date_detail, "field 'limitDateDetail'", TextView.class);
    target.otherLimit = Utils.findRequiredViewAsType(source, R.id.medal_details_other_limit, "field 'otherLimit'", TextView.class);
    target.otherLimitDetail = Utils.findRequiredViewAsType(source, R.id.medal_details_other_limit_detail, "field 'otherLimitDetail'", TextView.class);
    // As with the earlier untyped lookup, only the id's presence is checked here.
    target.rb = Utils.findRequiredView(source, R.id.medal_details_rb, "field 'rb'");
  }

  @Override
  public void unbind() {
    MedalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws above before touching any field.
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to the constructor must
    // also be added to this list.
    target.mToolbar = null;
    target.logo = null;
    target.name = null;
    target.lb = null;
    target.condition = null;
    target.conditionDetail = null;
    target.levelUp = null;
    target.levelUpDetail = null;
    target.limitDate = null;
    target.limitDateDetail = null;
    target.otherLimit = null;
    target.otherLimitDetail = null;
    target.rb = null;
  }
}
