/*
 * Displays the fan list of the user whose id arrives in the intent, and the toolbar title depends
 * on whether that user is the one signed in. onCreate builds a MainPagePresenter for that uid with
 * this activity as its view, shares it with the adapter, and asks it for the fans list; the
 * presenter answers through showContent. The first showContent is the initial load. Any later one,
 * such as the reload after a child screen returns RESULT_OK for request 7, marks the list as
 * edited, and finish then reports RESULT_OK to the caller. onDestroy releases the presenter's
 * subscriptions.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.MyFansAdapter;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.List;

public class MyFansActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.FansView {

    /**
     * Package-level rather than private so MyFansActivity_ViewBinding can assign it, like the two
     * views below.
     */
    ToolbarActionbar mToolbar;

    RecyclerView mRecyclerView;

    /**
     * Empty-state view shown in place of the list when the loaded data is null or empty.
     */
    View noData;

    private MainPagePresenter mPresenter;
    private MyFansAdapter mAdapter;
    /**
     * True only when the viewed uid equals the logged-in uid; it chooses the toolbar title.
     */
    private boolean isMeOrOthers;
    /**
     * Set by every showContent after the first one; finish turns it into RESULT_OK.
     */
    private boolean hasEditFollowUsersList;
    private int uid;
    private boolean firstLoad;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing extra yields uid 0.
        uid = getIntent().getIntExtra("key_user_id", 0);
        isMeOrOthers = uid == LoginManager.getUid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setTitle(isMeOrOthers ? R.string.mine_my_fans : R.string.mine_others_fans);
        // Relies on uid from parserIntent; the same presenter instance is handed to the adapter
        // below.
        mPresenter = new MainPagePresenter(uid, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(1, DensityUtils.dpToPixel(this, 55), 0, 0xffeeeeee), RecyclerView.VERTICAL, false, true, true));
        mAdapter = new MyFansAdapter(uid, mPresenter, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.getFansUsersList();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_follow);
    }

    @Override
    public void showContent(List<FollowAndFansItemBean> data) {
        // On null or empty data the adapter is not updated, so its earlier rows stay in it but are
        // hidden.
        if (ListUtils.isEmpty(data)) {
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(data);
        }
        // Example: the initial load only sets firstLoad; a reload after request 7 then sets
        // hasEditFollowUsersList.
        if (!firstLoad) {//第一次加载
            firstLoad = true;
        } else {
            hasEditFollowUsersList = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 7) {
            mPresenter.getFansUsersList();
        }
    }

    @Override
    public void finish() {
        if (hasEditFollowUsersList) {
            // Set before super.finish so the caller receives it; without a reload no result is set
            // here.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
