/*
 * Screen listing shielded users, built on a presenter contract. Loads go through
 * mPresenter.getData on resume, on pull-to-refresh and after a successful unshield. Results come
 * back in showShieldUserList, which feeds ShieldUserAdapter, ends the refresh spinner and switches
 * between the list and the empty view. Cancel taps in the adapter go straight to
 * mPresenter.cancelShield.
 */
package com.evmetro.znj.mine.shielduser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShieldUserListActivity extends BaseActivity<ShieldUserContract.Presenter> implements ShieldUserContract.View {

    private ShieldUserPresenter mPresenter;
    private ShieldUserAdapter mAdapter;
    private List<ShieldUserBean> mList = new ArrayList<>();
    private RecyclerView recyclerView;

    @BindView(R.id.refresh_view)
    PullToRefreshRecyclerView refreshView;
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, because the adapter and refresh listeners set up there call
        // mPresenter.
        mPresenter = new ShieldUserPresenter(this);
        initView();
    }

    private void initView() {

        mToolbar.setTitle(Util.getString(R.string.settings_shield_users));

        // The pull-to-refresh widget wraps the RecyclerView, so layout manager and adapter are set
        // on the inner view it returns.
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShieldUserAdapter(new ShieldUserAdapter.CancelListener() {
            @Override
            public void cancelShield(int uid) {
                mPresenter.cancelShield(uid);
            }
        });
        mAdapter.addAll(mList);
        recyclerView.setAdapter(mAdapter);

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getData();
            }
        });
    }

    /**
     * Reloading here, rather than in onCreate, refreshes the list each time the screen comes back
     * into view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shield_user);
    }

    @Override
    protected String getEmptyText() {
        // Empty-state text, in Chinese, shown when no users are shielded.
        return "暂无被屏蔽的用户";
    }

    @Override
    protected boolean hasContent() {
        // Content is judged by the adapter's row count rather than by mList.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void showShieldUserList(ShieldUserObserveModel shieldUserObserveModel) {
        if(!ListUtils.isEmpty(shieldUserObserveModel.getShieldUserBeanList())){
            mList.addAll(shieldUserObserveModel.getShieldUserBeanList());
        }
        mAdapter.setData(shieldUserObserveModel);
        // Stops the pull-to-refresh indicator whether the load came from a pull or from onResume.
        refreshView.onRefreshComplete();
        showContentOrEmptyView();
    }

    @Override
    public void showCancelShield() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.mine_shielded_cancel));
        // After an unshield succeeds, the list is fetched again so the server's updated list is
        // shown.
        mPresenter.getData();
    }
}
