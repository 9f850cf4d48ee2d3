/*
 * Shows redeemable goods in a two-column grid under a header row, paged with pull-to-refresh. The
 * presenter fetches the header and the goods pages and calls showHeaderContent and showContent.
 * The header sits at adapter position 0, so taps there are ignored, and a tap on a goods cell
 * opens the detail screen for its exchange id. The toolbar text opens the record list, and a
 * RESULT_OK for request code 2 reloads from the first page.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.HeaderSpanSizeLookup;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.adapter.LpConvertAdapter;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.mine.reward.view.LpDividerGridItemDecoration;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

import butterknife.BindView;

public class LpConvertActivity extends BaseActivity<LpConvertContract.Presenter> implements LpConvertContract.View,
        PullToRefreshBase.OnRefreshListener2, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.convert_toolbar_lpdh)
    ToolbarActionbar toolBar;

    @BindView(R.id.recyclerView_lpdh)
    PullToRefreshRecyclerView mPtrRecyclerView;

    RecyclerView mRecyclerView;

    LpConvertAdapter mConvertAdapter;

    LpConvertPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LpConvertPresenter(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }


    public void initView() {
        toolBar.setTitle(R.string.lp_convert_title);
        // The right toolbar text opens the redemption record screen.
        toolBar.setRightText(mContext.getString(R.string.lp_convert_record), R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toConvertRecord(mContext);
            }
        });

        mPtrRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recyclerView_lpdh);
        mPtrRecyclerView.setOnRefreshListener(this);

        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mConvertAdapter = new LpConvertAdapter(mContext);
        // Two columns, laid out vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mRecyclerView.getContext(), 2,
                GridLayoutManager.VERTICAL, false);
        // Span sizes come from HeaderSpanSizeLookup, which is given both the adapter and the
        // layout manager.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(mConvertAdapter, gridLayoutManager));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The grid divider is told the same column count of 2.
        LpDividerGridItemDecoration decoration = new LpDividerGridItemDecoration(this, 2,
                Util.resolveColor(R.color.divide_eeeeee));
        mRecyclerView.addItemDecoration(decoration);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mRecyclerView.setAdapter(mConvertAdapter);

        // A blank header is set before any data, so position 0 holds the header until
        // showHeaderContent replaces it.
        mConvertAdapter.setHeader(new LpConvertHeadBean());

        mPresenter.getData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lp_convert);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets first so the reload starts at page 1.
        mPresenter.reSetPage();
        mPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up calls getGoodsList directly, not getData.
        mPresenter.getGoodsList();
    }

    @Override
    public void showContent(List<ConvertGoodsBean> beans, boolean isLoadMore) {
        // A null or empty list leaves the grid as it is.
        if (mConvertAdapter != null && !ListUtils.isEmpty(beans)) {
            if (!isLoadMore) {
                mConvertAdapter.addAll(beans);
            } else {
                mConvertAdapter.appendAll(beans);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK triggers a reload; all other results are ignored.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    //需要重新刷新界面
                    mPresenter.reSetPage();
                    mPresenter.getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showHeaderContent(LpConvertHeadBean headBean) {
        // Replaces the blank header set in initView.
        mConvertAdapter.setHeader(headBean);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh animation.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Position 0 is the header row, so it has no goods item to open.
        if (mConvertAdapter == null || position == 0)
            return;

        ConvertGoodsBean bean = mConvertAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // Same key that ConvertDetailActivity reads from its extras.
        bundle.putInt("key_convert_id",bean.getExchangeId());
        NavigationUtil.toConvertDetail((Activity) mContext,bundle);
    }
}
