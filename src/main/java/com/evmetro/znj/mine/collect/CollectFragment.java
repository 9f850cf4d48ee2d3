/*
 * Lazily loaded list of one kind of collected item, chosen by a type code from the arguments (5, 1
 * or 6). The code sets up the presenter and picks the adapter class. Pulling down resets paging
 * and refetches, pulling up fetches more, and the presenter delivers pages to showContent, which
 * replaces or appends. In edit mode the cancel button sends the adapter's selected items to the
 * presenter, and removeCollectItem removes them from the list. After each load and whenever the
 * tab becomes visible, the fragment tells the hosting CollectActivity whether to show its edit
 * button. Item clicks open a detail screen chosen by the item's class.
 */
package com.evmetro.znj.mine.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.collect.adapter.CollectFmAdapter;
import com.evmetro.znj.mine.collect.adapter.CollectForumAdapter;
import com.evmetro.znj.mine.collect.adapter.CollectLocalAdapter;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.mine.collect.bean.CollectItem;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.util.NavigationUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * @describe 我的收藏列表
 */
public class CollectFragment extends LazyFragment<CollectContract.Presenter> implements CollectContract.View, ItemClickSupport.OnItemClickListener {
    @BindView(R.id.collect_recycler_view)
    PullToRefreshRecyclerView ptrRecyclerView;
    @BindView(R.id.btn_collect_cancel)
    Button cancelButton;
    private CollectsAdapter mAdapter;
    /**
     * Overwritten in onCreate by getBundle, which falls back to 5, not 1, when the argument is
     * absent.
     */
    private int collectType = 1;
    private RecyclerView mRecyclerView;
    private CollectPresenter collectPresenter;

    public static CollectFragment newInstance(int type) {
        CollectFragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        // The same key is read back by getBundle.
        bundle.putInt("intent_key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter and adapter are built, because both depend on collectType.
        getBundle();
        collectPresenter = new CollectPresenter(getActivity(), this);
        collectPresenter.setCollectType(collectType);
        // Each of the three codes CollectActivity uses maps to its own adapter class.
        switch (collectType) {
            //悉尼小区
            case 5:
                mAdapter = new CollectFmAdapter(collectType);
                break;
            //本地商品
            case 1:
                mAdapter = new CollectLocalAdapter(collectType);
                break;
            //论坛
            case 6:
                mAdapter = new CollectForumAdapter(collectType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        collectPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * 更新页面编辑状态
     *
     * @param isEditState
     */
    public void setEditState(boolean isEditState) {
        if (mAdapter != null) {
            mAdapter.setEditState(isEditState);
            //设置RecycleView底部是间距
            if (isEditState) {
                mAdapter.setFooter("footer");
            } else {
                mAdapter.setFooter(null);
            }
        }
        //设置取消按钮是否可见
        cancelButton.setVisibility(isEditState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        // The list settings below go to the inner RecyclerView, not to the pull-to-refresh
        // wrapper.
        mRecyclerView = ptrRecyclerView.getRefreshableView();
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // refreshPage runs before getData, so this fetch uses the reset paging state.
                collectPresenter.refreshPage();
                collectPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                collectPresenter.getData();
            }
        });

        ComposeDividerItemDecoration composeDivider = new ComposeDividerItemDecoration(
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(composeDivider);
        // Routes row clicks to onItemClicked; the matching removal is in onDestroyView.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        mAdapter.setCancelButton(cancelButton);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清楚ItemClickSupport监听器
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    /**
     * 取消收藏
     */
    @OnClick(R.id.btn_collect_cancel)
    public void cancelCollect() {
        if (mAdapter == null) {
            return;
        }
        // The whole selection map goes to the presenter; the list itself changes only when
        // removeCollectItem is called.
        collectPresenter.deteleCollectByid(mAdapter.getSelectMap());
    }

    /**
     * 获取参数
     * getArguments 已经完成初始化.
     */
    public void getBundle() {
        // Requires arguments set as newInstance does; for a fragment created without them,
        // getArguments() returns null and this line throws.
        collectType = getArguments().getInt("intent_key_type", 5);
    }

    @Override
    public void fetchData() {
        //这里没有判断是否直接返回是否已经出现了数据，这样会导致每次页面切换都要重新加载
        collectPresenter.getData();
    }

    /**
     * 重新读取数据
     */
    @Override
    protected void onRetryFetchData() {
        // A retry resets paging before fetching, the same order as pull-down.
        collectPresenter.refreshPage();
        fetchData();
    }

    @Override
    public void showContent(List<?> items, boolean append) {
        //给RecyclerView加载数据
        if (mRecyclerView.getAdapter() == null) {
            // The adapter is attached only once, on the first delivery.
            mRecyclerView.setAdapter(mAdapter);
        }
        if (!append) {
            // A non-append delivery goes through addAll; later pages go through appendAll.
            mAdapter.addAll(items);
        } else {
            mAdapter.appendAll(items);
        }
        // Rechecked after every load, so an empty result hides the edit button and leaves edit
        // mode.
        isShowRightEdit();
        super.showContentOrEmptyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three tabs share one toolbar button, so each tab re-applies its own state when it
        // becomes visible, once its view exists.
        if (isVisibleToUser && isViewInitiated) {
            isShowRightEdit();
        }
    }

    /**
     * 显示是否有编辑按钮
     */
    public void isShowRightEdit() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CollectActivity) {
            ((CollectActivity) activity).isVisibleEditView(hasContent());
        }
    }

    @Override
    protected boolean hasContent() {
        // The edit button is shown only when the adapter reports at least one item.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void setPresenter(CollectContract.Presenter presenter) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh indicator, so it stops whenever loading ends.
        loadComplete();
    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void removeCollectItem(Map<Integer, CollectItem> selectMap) {
        // Only the map's values, the items themselves, are used; keys are ignored.
        Collection<CollectItem> collection = selectMap.values();
        for (CollectItem model : collection) {
            mAdapter.remove(model);
        }
        //清楚删除的Selectd
        mAdapter.clearSelectMap();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        //点击头部时直接返回
        if (mAdapter.hasHeader()) {
            // With a header, position 0 is the header and opens nothing.
            if (position == 0) {
                return;
            }
        }
        // getItem may return null for a position without data.
        Object object = mAdapter.getItem(position);
        //数据是空时直接返回
        if (object == null) {
            return;
        }
        if (object instanceof CollectFMItem) {
            //悉尼小区
            CollectFMItem collectFMItem = (CollectFMItem) object;
            Bundle args = new Bundle();
            String itemid = collectFMItem.getItemid();
            if (!TextUtils.isEmpty(itemid)) {
                // An empty or null id leaves the key out, so the detail screen gets an empty
                // Bundle. A non-empty id must be a decimal integer for parseInt.
                args.putInt("intent_key_index", Integer.parseInt(itemid));
            }
            NavigationUtil.toFMForumDetail(getContext(), args);
        } else if (object instanceof CollectLocalItem) {
            //本地商品
            CollectLocalItem collectLocalItem = (CollectLocalItem) object;
            Bundle args = new Bundle();
            String groupid = collectLocalItem.getGroupid();
            if (!TextUtils.isEmpty(groupid)) {
                // Product details use their own key, filled from the group id.
                args.putInt("intent_key_goods_id", Integer.parseInt(groupid));
            }
            NavigationUtil.toProductDetail(getContext(), args);

        } else if (object instanceof CollectForumItem) {
            //论坛
            CollectForumItem collectForumItem = (CollectForumItem) object;
            Bundle args = new Bundle();
            String id = collectForumItem.getId();
            if (!TextUtils.isEmpty(id)) {
                // Forum details use a third key, filled from the post id.
                args.putInt("forum_post_id", Integer.parseInt(id));
            }
            NavigationUtil.toForumDetail(getContext(), args);
        }

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the list and cancel button bound by the ViewBinding.
        return R.layout.fragment_collect;
    }
}
