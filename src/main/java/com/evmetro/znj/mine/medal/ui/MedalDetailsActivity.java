/*
 * Shows the details of one medal. parserIntent reads a medal code and an id from the intent and
 * maps the code to a MedalType, which supplies the round logo in initView. onCreate then creates a
 * MedalPresenter, which fetches the details by id and delivers them to showMedalDetail to fill the
 * text fields. The presenter's subscription is released in onDestroy.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.MedalPresenter;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;

public class MedalDetailsActivity extends BaseActivity<MedalContract.Presenter> implements MedalContract.MedalDetailsView {
    ToolbarActionbar mToolbar;
    ImageView logo;
    TextView name;
    View lb;
    TextView condition;
    TextView conditionDetail;
    TextView levelUp;
    TextView levelUpDetail;
    TextView limitDate;
    TextView limitDateDetail;
    TextView otherLimit;
    TextView otherLimitDetail;
    View rb;

    private MedalType medalType;
    private int medalId;

    private MedalPresenter mPresenter;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        String medalCode = getIntent().getStringExtra("key_medal_code");
        // -1 is the default when no id was passed, and in that case the activity calls finish.
        medalId = getIntent().getIntExtra("key_medal_id", -1);
        medalType = MedalType.getMedalType(medalCode);
        if (medalId == -1) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Unlike the fragments, this screen builds its own presenter instead of receiving one
        // through setPresenter.
        mPresenter = new MedalPresenter(this);
        mPresenter.getMedalDetails(medalId);
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_medal_details);
        logo.setImageResource(medalType.getLogoResIdRound());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medal_details);
    }

    @Override
    public void showMedalDetail(MedalItemBean data) {
        name.setText(data.getName());
        // Only the detail views and the name are filled: the effective type goes to the limit-date
        // detail and the remark goes to the other-limit detail.
        conditionDetail.setText(data.getConditions());
        levelUpDetail.setText(data.getScoreDesc());
        limitDateDetail.setText(data.getEffectiveType());
        otherLimitDetail.setText(data.getRemark());
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only once initData has run.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
