/*
 * Shows the total income and one row per day, making the same income request as the home screen
 * directly through the service, without a presenter. The subscription is kept in mDisposable and
 * disposed in onDestroy, so a late response does not touch the views of a destroyed screen. The
 * views found after super.onCreate rely on the layout from setContentView() being in place by
 * then.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.Disposable;

/**
 * 签到收益明细：累计收益与近几日每日收益
 */
public class SignRewardDetailActivity extends BaseActivity {

    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.sign_reward_detail_title));
        // Final so the anonymous observer can use them.
        final TextView total = (TextView) findViewById(R.id.sign_reward_total_tv);
        final LinearLayout list = (LinearLayout) findViewById(R.id.sign_reward_list_ll);
        mDisposable = RetrofitManager.getInstance().getLocalLifeService().getSignIncome("gdmmQianDao", "income")
                .map(RxUtil.<SignIncomeBean>transformerJson())
                .compose(RxUtil.<SignIncomeBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<SignIncomeBean>(this) {
                    @Override
                    public void onNext(SignIncomeBean bean) {
                        super.onNext(bean);
                        total.setText(bean.getTotalincome());
                        // Old rows are cleared before the empty check, so a response with no days
                        // leaves an empty list rather than stale rows.
                        list.removeAllViews();
                        if (ListUtils.isEmpty(bean.getIncomeList())) {
                            return;
                        }
                        for (SignIncomeBean.DayIncome income : bean.getIncomeList()) {
                            // Inflating against list with attachToRoot false gives the row the
                            // list's layout params; addView then attaches it.
                            View row = LayoutInflater.from(SignRewardDetailActivity.this)
                                    .inflate(R.layout.item_sign_reward_detail, list, false);
                            ((TextView) row.findViewById(R.id.sign_reward_date_tv)).setText(income.getDate());
                            ((TextView) row.findViewById(R.id.sign_reward_income_tv)).setText(Tool.getString(income.getIncome()));
                            list.addView(row);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null if onCreate did not reach the assignment.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Left empty because this screen has no presenter.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_reward_detail);
    }
}
