/*
 * Shows the user's recharge payment history as an expandable list with pull-to-refresh. The
 * recharge type comes from the launching intent, and a RechargePresenter built with that type
 * loads the records and calls back showRecordList or showWhenError. Each loaded record becomes one
 * PayRecord parent row with exactly one RecordChild detail row. The list and the adapter are
 * rebuilt on every load. An empty or failed load hides the list and shows the no-record view
 * instead.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.adapter.WaterRechargeRecordAdapter;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayRecord;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.bianmin.recharge.model.RecordChild;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class WaterRechargePayRecordActivity extends BaseActivity<RechargeContract.Presenter> implements
        RechargeContract.PayRecordView {
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.water_recharge_record_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_water_recharge_record_recyclerview)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.water_recharge_record_none)
    View mNoRecord;
    /**
     * Parent rows handed to the adapter. They are cleared and refilled on each showRecordList
     * call.
     */
    private List<PayRecord> mData = new ArrayList<>();
    private WaterRechargeRecordAdapter mAdapter;
    private RechargePresenter mPresenter;
    /**
     * Recharge type read from the intent extra key_recharge_type, or 0 when the extra is absent.
     * It is passed to the presenter.
     */
    private int mType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_water_recharge_record);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        mType = getIntent().getIntExtra("key_recharge_type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView attaches the refresh listener before initData creates the presenter. A pull can
        // only happen after onCreate returns, and by then mPresenter is set.
        initData();
    }

    private void initData() {
        mPresenter = new RechargePresenter(this, mType);
        mPresenter.getRecordList();
    }

    private void initView() {
        mToolbar.setTitle(R.string.bianmin_water_recharge_menu);
        // Replaces the annotated reference with the list held inside the pull-to-refresh widget.
        // showRecordList sets the layout manager and adapter on this list.
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getRecordList();
            }
        });

    }

    @Override
    public void showRecordList(List<RechargeRecord> datas) {
        // Stops the refresh indicator before either branch runs, so a pull that returns no records
        // still ends its spinner.
        mPullToRefreshRecyclerView.onRefreshComplete();
        if (datas != null && datas.size() > 0) {
            mNoRecord.setVisibility(View.GONE);
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            if (mData != null) {
                mData.clear();
            }
            PayRecord parent;
            RecordChild child;
            // Example: a record of type 2 gets the electric recharge text and icon, and account
            // "123" with name "x" is shown as "123*x".
            for (RechargeRecord data : datas) {
                parent = new PayRecord();
                parent.setIconResId(getTypeIcon(data.getType()));
                parent.setPrice(Tool.getString(data.getMoney()));
                // The parent row shows only the day, while the child row repeats the date with the
                // time to the minute.
                parent.setDate(TimeUtils.formatTime(data.getCreate_time(), "yyyy-MM-dd"));
                child = new RecordChild();
                child.setKind(getTypeText(data.getType()));
                child.setDate(TimeUtils.formatTime(data.getCreate_time(), "yyyy-MM-dd HH:mm"));
                child.setNumber(data.getAccount()+"*"+data.getName());
                child.setOrder(data.getOrder_sn());
                child.setPayKind(data.getPayMethodName());
                parent.add(child);
                mData.add(parent);
            }
            // A new adapter replaces the old one on each load rather than being told about
            // changes.
            mAdapter = new WaterRechargeRecordAdapter(mData);
            mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {

                @Override
                public void onParentExpanded(int parentPosition) {

                }

                @Override
                public void onParentCollapsed(int parentPosition) {

                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mNoRecord.setVisibility(View.VISIBLE);
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWhenError() {
        mNoRecord.setVisibility(View.VISIBLE);
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Maps type codes 1, 2 and 3 to the water, electric and gas recharge labels. Any other code
     * yields an empty string.
     */
    private String getTypeText(int type) {
        String text = "";
        switch (type) {
            case 1:
                text = Util.getString(R.string.bianmin_water_recharge);
                break;
            case 2:
                text = Util.getString(R.string.bianmin_electric_recharge);

                break;
            case 3:
                text = Util.getString(R.string.bianmin_gas_recharge);

                break;
        }
        return text;
    }

    /**
     * Uses the same codes as getTypeText but maps them to drawable ids. Any other code yields 0.
     */
    private int getTypeIcon(int type) {
        int icon = 0;
        switch (type) {
            case 1:
                icon = R.drawable.ic_shuifei_jiaona;
                break;
            case 2:
                icon = R.drawable.ic_dianfei_jiaona;

                break;
            case 3:
                icon = R.drawable.ic_ranqi_jiaona;

                break;
        }
        return icon;
    }

}
