/*
 * Shows all goods of one shop in a pull-to-refresh RecyclerView that switches between a list and a
 * two-column grid, with sorting and a back-to-top button. The ShopTypeItem passed to newInstance
 * gives the shop id to the presenter, whose results arrive in showContent as either a first batch
 * or more items. ShopRadioLayout drives layout switches through onChange and sort changes through
 * onSelectChange. The scroll listener shows the fab once the list is scrolled far enough. The
 * adapter and presenter are created in onCreate, before onViewCreated attaches them to the views.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class ShopAllGoodsFragment extends LazyFragment<ShopAllGoodsContract.Presenter> implements ShopAllGoodsContract.View, ItemClickSupport.OnItemClickListener, ShopRadioLayout.ListChangeListener {

    PullToRefreshRecyclerView ptrRecyclerView;
    ShopRadioLayout shopRadioLayout;
    ImageView fabButton;
    ShopAllGoodsAdapter shopAllGoodsAdapter;
    RecyclerView allGoodsRecyclerView;
    SpaceItemDecoration spaceItemDecoration;
    ShopAllGoodsPresenter mPresenter;
    ShopTypeItem shopTypeItem;

    public static ShopAllGoodsFragment newInstance(ShopTypeItem typeItem) {
        ShopAllGoodsFragment f = new ShopAllGoodsFragment();
        Bundle bundle = new Bundle();
        // Travels as a Parcelable argument so it survives fragment re-creation; onCreate reads it
        // back under the same key.
        bundle.putParcelable("ShopTypeItem", typeItem);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopTypeItem = getArguments().getParcelable("ShopTypeItem");
        mPresenter = new ShopAllGoodsPresenter(getContext(), this);

        mPresenter.setShopId(shopTypeItem.getShopId());
        // Sort type 1 is the starting sort until the radio layout reports a change.
        mPresenter.setSortType(1);
        shopAllGoodsAdapter = new ShopAllGoodsAdapter(getContext());
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_allgoods;
    }

    @Override
    public void fetchData() {
        getData();
    }

    @Override
    public void setPresenter(ShopAllGoodsContract.Presenter presenter) {
    }

    private void getData() {
        mPresenter.getData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int space = DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_5);
        // Built once and reused, so onChange adds and removes this same instance instead of
        // stacking new ones.
        spaceItemDecoration = new SpaceItemDecoration(space, 2);

        allGoodsRecyclerView = ptrRecyclerView.getRefreshableView();
        allGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The starting state mirrors onChange with listType 1: a linear manager, no spacing
        // decoration and list holders.
        allGoodsRecyclerView.removeItemDecoration(spaceItemDecoration);
        shopAllGoodsAdapter.setList(true);

        allGoodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = getScollYDistance(recyclerView);
                int screenHeight = DensityUtils.getScreenHeightPixel(getContext());
                // Example: on a 1920 px screen at density 3, 200 dp is 600 px, so the fab appears
                // once the estimated scroll passes 2520 px.
                fabButton.setVisibility(scrollY > screenHeight + DensityUtils.dpToPixel(getContext(), 200.0F) ? View.VISIBLE : View.GONE);

            }
        });

        allGoodsRecyclerView.setAdapter(shopAllGoodsAdapter);

        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Only pulling up loads data, through the presenter via getData.
                getData();
            }
        });
        ItemClickSupport.addTo(allGoodsRecyclerView).setOnItemClickListener(this);
        // Position 0 is checked before this fragment is registered as listener, so this first
        // selection cannot reach onChange or onSelectChange.
        shopRadioLayout.setCheckPosition(0);
        shopRadioLayout.setListChangeListener(this);
    }


    /**
     * Estimates the scroll offset as if every row had the first visible row's height. Example:
     * first visible position 4, 300 px tall, top at -120 gives 4*300+120 = 1320. Returns 0 when
     * that view is not found. GridLayoutManager extends LinearLayoutManager, so the cast also
     * holds in grid mode, where position counts items, not rows.
     */
    public static int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) return 0;
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (allGoodsRecyclerView != null) {
            ItemClickSupport.removeFrom(allGoodsRecyclerView);
        }
    }

    public void backTop() {

        allGoodsRecyclerView.scrollToPosition(0);

    }

    /**
     * 加载数据
     */
    @Override
    public void showContent(List<ProductInfo> items, boolean isMore) {

        // isMore selects appendAll for later batches and addAll otherwise; showContentOrEmptyView
        // then picks between the list and the empty view.
        if (!isMore) {
            shopAllGoodsAdapter.addAll(items);
        } else {
            shopAllGoodsAdapter.appendAll(items);
        }
        showContentOrEmptyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Any path that hides the loading state also stops the pull-to-refresh indicator.
        loadComplete();

    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // A header, when present, sits at position 0 and carries no product, so its click is
        // ignored, as is a null item.
        if (shopAllGoodsAdapter.hasHeader() && position == 0) {
            return;
        }
        ProductInfo info = shopAllGoodsAdapter.getItem(position);
        if (info == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", info.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    @Override
    public void onChange(int listType) {
        // listType 1 means list; any other value switches to a two-column GridLayoutManager and
        // adds the shared spacing decoration. notifyDataSetChanged is needed because setList alone
        // does not tell the adapter, and the view type must be read again for every row.
        if (listType == 1) {
            allGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            allGoodsRecyclerView.removeItemDecoration(spaceItemDecoration);
            shopAllGoodsAdapter.setList(true);
        } else {
            allGoodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            allGoodsRecyclerView.addItemDecoration(spaceItemDecoration);
            shopAllGoodsAdapter.setList(false);
        }
        shopAllGoodsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSelectChange(int type) {
        mPresenter.getAllGoodsBySort(type);

    }

    @Override
    protected void onRetryFetchData() {
        // refreshPage runs before getData so that the retry fetch comes after the presenter's
        // reset.
        mPresenter.refreshPage();
        getData();
    }

    @Override
    protected boolean hasContent() {
        return shopAllGoodsAdapter.getItemCount() > 0;
    }


}
