/*
 * Help center screen: a paged list of help entries for the module named in the launch intent, with
 * a banner image above it. Opening the screen and pulling down both request page 1, and pulling up
 * requests the next page, ten entries at a time. The presenter answers with showHelpInfoList.
 * Tapping an entry asks the presenter for that entry's detail, which comes back in showHelpInfo
 * and is shown as a dialog.
 */
package com.evmetro.znj.mine.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity<HelpCenterContract.Presenter> implements
    HelpCenterContract.View, ItemClickSupport.OnItemClickListener {
    PullToRefreshRecyclerView refreshRecyclerView;
    SimpleDraweeView helpIcon;
    private RecyclerView recyclerView;
    private HelpCenterAdapter mAdapter;
    /**
     * Starts at 1. Pull-down sets it back to 1 and pull-up adds one, so two pull-ups after opening
     * request page 3.
     */
    private int currentPage = 1;
    private HelpCenterContract.Presenter mPresenter;
    private String module;
    /**
     * Holds every entry loaded so far, in list order. Click positions from the adapter index into
     * it to find an entry's code.
     */
    private List<HelpInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView, because the click callback built there calls
        // it.
        mPresenter = new HelpCenterPresenter(this, this);
        initView();
        getListRequest();
    }

    private void initView() {
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
            DrawableUtils.makeDividerHorizontal(1,
                DensityUtils.dpToPixel(this, 15),0, Util.resolveColor(R.color.divide_eeeeee))));
        refreshRecyclerView
            .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    currentPage = 1;
                    getListRequest();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    currentPage++;
                    getListRequest();
                }
            });
        // The adapter's callback already has the header row taken off, so position matches an
        // index in mList.
        mAdapter = new HelpCenterAdapter(this, new HelpCenterAdapter.callBack() {
            @Override
            public void onClick(int position) {
                mPresenter.getDetailHelpInfo(module, mList.get(position).getCode());
            }
        });
        mAdapter.setHeader("猜您想问");
        recyclerView.setAdapter(mAdapter);
        // Paired with removeFrom in onDestroy.
        ItemClickSupport.addTo(recyclerView);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        ItemClickSupport.removeFrom(recyclerView);
        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Every list and detail request is scoped by this module value.
        module = getIntent().getStringExtra("key_help_center_module");
    }

    void back() {
        finish();
    }

    private void getListRequest() {
        mPresenter.getHelpListInfo(module, currentPage, 10);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    public void showHelpInfoList(HelpCenterBean helpCenterBean) {
        if(helpCenterBean != null) {
            // With no ad, the banner is given an empty string instead of the first ad's image URL.
            String url = "";
            if (!ListUtils.isEmpty(helpCenterBean.getAdList())) {
                url = helpCenterBean.getAdList().get(0).getImgUrl();
            }
            helpIcon.setImageURI(url);
            // A page-1 result replaces the list; later pages are appended to it.
            if (currentPage == 1) {
                mList.clear();
            }
            mList.addAll(helpCenterBean.getHelpInfoList());
            // The whole accumulated mList is handed to the adapter each time, not just the new
            // page.
            mAdapter.addAll(mList);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh indicator once the request finishes.
        refreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showHelpInfo(HelpInfo helpInfo) {
        // Passes the detail straight back to the presenter, which shows it in a dialog.
        mPresenter.showDetailDialog(helpInfo);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        mPresenter.getDetailHelpInfo(module, mList.get(position).getCode());
    }

}
