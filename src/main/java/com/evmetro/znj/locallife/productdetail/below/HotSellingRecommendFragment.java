/*
 * Shows the shop's recommended hot-selling products in a two-column grid without pull-to-refresh.
 * The adapter is created in onAttach, and onActivityCreated fills it from the shop info held by
 * the hosting GoodsDetailActivity; ProductDetailBelowFragment can push data later through
 * onRefreshData. A tapped item opens the product detail screen for its goods id.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class HotSellingRecommendFragment extends BaseRecyclerViewFragment {
    /**
     * Gap between grid cells in dp; at a density of 2.0 this is 10 px after conversion in
     * createItemDecoration.
     */
    private static final int SPACE = 5;
    /**
     * Column count given to the item decoration; it has to match the literal 2 in
     * makeLayoutManager, or the spacing is computed for the wrong number of columns.
     */
    private static final int SPAN_COUNT = 2;

    private HotSellingRecommendAdapter mAdapter;


    public static HotSellingRecommendFragment newInstance() {

        return new HotSellingRecommendFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Creating the adapter in onAttach, which runs before onCreate and the view callbacks,
        // gives createListAdapter a non-null adapter to return.
        mAdapter = new HotSellingRecommendAdapter(context);
    }

    @Override
    protected RecyclerView.LayoutManager makeLayoutManager() {

        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is fixed for the page, so the pull gesture is turned off.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) getContext();
        ProductDetailInfo productDetailInfo = goodsDetailActivity.getDetailInfo();
        // Both the product detail and the shop info must be loaded; if either is missing the grid
        // stays empty until onRefreshData is called.
        if (productDetailInfo == null) {
            return;
        }
        ShopInfoBean shopInfoBean = goodsDetailActivity.getShopInfo();
        if (shopInfoBean == null) {
            return;
        }
        onRefreshData(shopInfoBean.getRecommendList());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // DensityUtils converts the dp constant to pixels for the current screen.
        int spacing = DensityUtils.dpToPixel(getContext(), SPACE);
        return new SpaceItemDecoration(spacing, SPAN_COUNT);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return mAdapter;
    }


    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        super.onItemClicked(parent, position, v);
        // The goods id travels under "intent_key_goods_id", the same key StoreLayout uses for its
        // tiles.
        ProductInfo info = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", info.getGoodsId());
        NavigationUtil.toProductDetail(getActivity(), bundle);
    }

    public void onRefreshData(List<ProductInfo> hotSellingRecommendLists) {
        if (mAdapter != null) {
            // Items are added with addAll without clearing first; before onAttach the adapter is
            // null and the call does nothing.
            mAdapter.addAll(hotSellingRecommendLists);
            super.showContentOrEmptyView();
        }
    }
}
