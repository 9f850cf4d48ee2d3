/*
 * Lists forum modules as a pull-to-refresh expandable list, where each group may hold child
 * modules. It creates its own ForumModulePresenter in onCreate. Data is requested when the page
 * becomes visible with an empty adapter, on fetchData, on retry, and on a pull from the top via
 * prepareFetchData. The presenter answers through showContent, loadComplete and hideLoading.
 * showContent refills a backing list shared with the adapter and expands only the groups that are
 * flagged and have children. Child clicks go through a RewardPermissions check.
 */
package com.evmetro.znj.community.forum.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshExpandableListView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.adapter.ModuleExpandableListAdapter;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.mine.refund.RewardPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛模块发帖子fragment
 */

public class ForumModuleFragment extends LazyFragment<ForumModuleContract.Presenter> implements ForumModuleContract.View, ModuleExpandableListAdapter.ChildItemClickCallBack {
    @BindView(R.id.expandablelist)
    PullToRefreshExpandableListView refreshExpandableListView;
    private ExpandableListView mListView;
    /**
     * Assigned in onCreate, so it can still be null when setUserVisibleHint runs first.
     */
    ForumModulePresenter mPresenter;
    private ModuleExpandableListAdapter mAdapter;
    RewardPermissions mPermissions;//领取论坛模块权限
    /**
     * The adapter receives this list through setmList, and onGroupClick indexes it by group
     * position, so both always hold the same items.
     */
    private ArrayList<ForumModuleItem> forumModuleItemList = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new ForumModuleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new ModuleExpandableListAdapter(getContext());
        mPresenter = new ForumModulePresenter(getContext(), this);
        mPermissions =new RewardPermissions();
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
        // Any pending permission check is cancelled after the base class's onDestroy.
        mPermissions.cancel();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // hasContent is false while the adapter has no groups, so each time the page becomes
        // visible it requests data again until some arrives. The null check covers calls made
        // before onCreate.
        if (isVisibleToUser && !hasContent()) {
            if(mPresenter !=null) {
                mPresenter.getData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forum_module;
    }

    private void initView() {
        mListView = refreshExpandableListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mAdapter.setClickCallBack(this);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group with a null or empty child list
                // never expands; false keeps the default expand and collapse. An empty backing
                // list always gets the default.
                if (forumModuleItemList.size() > 0) {
                    ForumModuleItem item = forumModuleItemList.get(groupPosition);
                    ArrayList<ForumModuleChildItem> forumChildList = item.getForumChildList();
                    //判断大项下的子项是否为空，如果为空则应该显示为子项
                    if (forumChildList != null && forumChildList.size() != 0) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });
        refreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                prepareFetchData(true);
            }
        });
    }

    @Override
    public void fetchData() {
        mPresenter.getData();
    }

    @Override
    public void showContent(List<ForumModuleItem> data) {
        // The backing list is cleared on every result, so a new load replaces the old one rather
        // than adding to it.
        forumModuleItemList.clear();
        if (!ListUtils.isEmpty(data)) {
            this.forumModuleItemList.addAll(data);
            mAdapter.setmList(forumModuleItemList);
            mAdapter.notifyDataSetChanged();
            // Every group is collapsed first, so expansion state from an earlier load does not
            // carry over. Example: flags 1 with two children, 1 with none, then 0, leave only
            // group 0 expanded.
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                mListView.collapseGroup(i);
                // Indexing by group position is valid because the adapter was just given this same
                // list.
                ForumModuleItem item = forumModuleItemList.get(i);
                if (item != null) {
                    if (item.getIsExtend() == 1 && item.getForumChildList() != null && item.getForumChildList().size() > 0)
                        mListView.expandGroup(i);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // The base class is called for empty results too, so it can switch between content and
        // empty view.
        super.showContentOrEmptyView();
    }

    @Override
    public void loadComplete() {
        refreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Hiding the loading state also stops the pull-to-refresh indicator.
        loadComplete();
    }


    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }


    /**
     * 模块item 点击
     * @param bean
     */
    @Override
    public void itemClickCallBack(ForumModuleChildItem bean) {
            mPermissions.checkCartPermission(getContext(), bean);
      }

    @Override
    protected boolean hasContent() {
        if (mAdapter == null) {
            return false;
        }
        // With no adapter, or an adapter with no groups, the page counts as empty, and
        // setUserVisibleHint requests data.
        return mAdapter.getGroupCount() > 0;
    }

}
