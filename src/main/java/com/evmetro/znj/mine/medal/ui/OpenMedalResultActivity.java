/*
 * Shows the outcome screen for opening a medal. It sets the toolbar title and gives the top and
 * bottom boxes a white rounded background with a light grey border of width 1.
 */
package com.evmetro.znj.mine.medal.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class OpenMedalResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.open_medal_result_top)
    View mTopBox;

    @BindView(R.id.open_medal_result_bottom)
    View mBottomBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_open_medal_result);
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_open_medal);

        // The corner radius is 15dp converted to pixels. Both boxes share this one drawable
        // instance, so any change to it shows on both.
        GradientDrawable gd = DrawableUtils.makeRoundDrawable(
                0xFFFFFFFF, 0xFFE1E1E1, 1, DensityUtils.dpToPixel(OpenMedalResultActivity.this, 15.0f),
                AwesomeTextView.ViewGroupPosition.SOLO);

        ViewUtils.setBackgroundDrawable(mTopBox, gd);
        ViewUtils.setBackgroundDrawable(mBottomBox, gd);
    }
}
