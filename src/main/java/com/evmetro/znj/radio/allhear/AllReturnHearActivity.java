/*
 * Shows a pull-to-refresh list of replays for one forum, ten per page. actionStart stores the
 * replay URI in a static field that the adapter compares each row against, and passes the forum id
 * in the intent. onCreate, pull-down and pull-up each set the static page counter, build a fresh
 * parameter map and hand it to the presenter, which answers through showData. showData reads the
 * same counter to decide between the empty state, replacing the list and appending to it. Tapping
 * a row opens the card detail for that post and closes this screen.
 */
package com.evmetro.znj.radio.allhear;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.allhear.presenter.AllReturnHearContract;
import com.evmetro.znj.radio.allhear.presenter.AllReturnHearPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllReturnHearActivity extends BaseActivity<AllReturnHearContract.Presenter> implements AllReturnHearContract.View, PullToRefreshBase.OnRefreshListener2, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mPullRecyclerView;
    @BindView(R.id.my_no_data)
    TextView mNoData;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    private AllReturnHearPresenter mAllReturnHearPresenter;
    private int mForumId = -1;
    private AllReturnHearAdapter mAllReturnHearAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Shared by every instance and read by showData and initParams, so it must match the page of
     * the request whose result is being shown.
     */
    private static int CURRENT_PAGE = 1;
    private Map mMap;
    /**
     * Static, so it survives between launches until the next actionStart; the adapter reads it
     * during binding.
     */
    public static String sReplayUri;

    public static void actionStart(Context context,int forumId, String replayUri) {
        sReplayUri = replayUri;
        Intent intent = new Intent(context, AllReturnHearActivity.class);
        intent.putExtra("intent_key_index", forumId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // From API 21 the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mAllReturnHearPresenter = new AllReturnHearPresenter(this);
        // The id falls back to -1 when the extra is missing and is sent to the presenter
        // unchanged.
        mForumId = getIntent().getIntExtra("intent_key_index", -1);
        mAllReturnHearAdapter = new AllReturnHearAdapter(this);
        initRecyclerView();
        // the page counter is static, so start again from the first page
        AllReturnHearActivity.CURRENT_PAGE = 1;
        mMap = initParams();
        mAllReturnHearPresenter.getData(mMap);
    }

    private void initRecyclerView() {
        mRecyclerView = mPullRecyclerView.getRefreshableView();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
                DrawableUtils.makeDivider(30, ColorUtils.resolveColor(R.color.divide_e1e1e1, this)),
                1, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAllReturnHearAdapter);
        mPullRecyclerView.setOnRefreshListener(this);
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    /**
     * Reads CURRENT_PAGE at call time, so callers change the counter first; after two pull-ups
     * from page 1 the map holds forumId, currentPage 3 and pageSize 10.
     */
    private Map initParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("forumId", mForumId);
        map.put("currentPage", AllReturnHearActivity.CURRENT_PAGE);
        map.put("pageSize", 10);
        return map;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_all_hrear);
    }

    @Override
    public void showData(List<AllHearInfo> allHearInfoList) {
        // An empty first page shows the no-data label, turns off pulling in both directions and
        // returns before anything reaches the adapter. Any non-empty result turns pulling back on.
        if (AllReturnHearActivity.CURRENT_PAGE == 1 && ListUtils.isEmpty(allHearInfoList)) {
            mNoData.setVisibility(View.VISIBLE);
            mPullRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        } else {
            mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mNoData.setVisibility(View.GONE);

        // An empty later page only shows a toast; the list is left as it was.
        if(AllReturnHearActivity.CURRENT_PAGE !=1 && ListUtils.isEmpty(allHearInfoList)){
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }

        // Page 1 results go to addAll and later non-empty pages to appendAll.
        if (AllReturnHearActivity.CURRENT_PAGE == 1) {
            mAllReturnHearAdapter.addAll(allHearInfoList);
        } else {
            if(!ListUtils.isEmpty(allHearInfoList)) {
                mAllReturnHearAdapter.appendAll(allHearInfoList);
            }
        }

        if (mPullRecyclerView != null) {
            mPullRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // position indexes the adapter's current list; the detail gets the post id, type 2 and
        // this forum id.
        List<AllHearInfo> mList = mAllReturnHearAdapter.getAll();
        if (!ListUtils.isEmpty(mList)) {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_index", mList.get(position).getPostId());
            bundle.putInt("intent_key_type", 2);
            bundle.putInt("intent_key_forum_id", mForumId);
            NavigationUtil.toFMCardDetail(AllReturnHearActivity.this, bundle);
            // Finishing here means leaving the detail screen does not return to this list.
            finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts from page 1, so showData goes through addAll again.
        AllReturnHearActivity.CURRENT_PAGE = 1;
        mMap = initParams();
        mAllReturnHearPresenter.getData(mMap);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up asks for the next page, e.g. from page 2 the request carries currentPage 3.
        AllReturnHearActivity.CURRENT_PAGE++;
        mMap = initParams();
        mAllReturnHearPresenter.getData(mMap);
    }


    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and the item click listener before the base class tears the
        // activity down.
        mAllReturnHearPresenter.unSubscribe();
        ItemClickSupport.removeFrom(mRecyclerView);
        super.onDestroy();
    }
}
