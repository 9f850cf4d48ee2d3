/*
 * Shows one shop's home page as a list whose header holds the shop's recommended and newest goods,
 * fetched through ShopHomePresenter. onCreate reads the ShopTypeItem from the arguments and
 * creates the adapter and presenter. onViewCreated wires up the RecyclerView and starts the first
 * request. The presenter calls back showShopInfo, which fills the header and passes the data on to
 * a host ShopHomeActivity; unread-message counts reach that activity the same way. A floating
 * button appears once the list has scrolled past one screen height, and tapping it returns to the
 * top.
 */
package com.evmetro.znj.locallife.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.login.LoginManager;

/**
 * Description:门店商品列表
 */
public class ShopHomeFragment extends LazyFragment<ShopHomeContract.Presenter> implements ShopHomeContract.View {

    /**
     * Both views are set by ShopHomeFragment_ViewBinding and cleared again when it unbinds.
     */
    @BindView(R.id.shop_home_fragment_mRecyclerView)
    RecyclerView shopHomeRecyclerView;
    @BindView(R.id.fab)
    ImageView fabButton;

    /**
     * Created in onCreate; onRefresh and onDestroy use it without a null check, so both need
     * onCreate to have run first.
     */
    ShopHomePresenter shopHomePresenter;
    ShopHomeAdapter shopHomeAdapter;
    /**
     * Recreated for each view in onViewCreated and filled by showShopInfo; hasContent reads the
     * adapter's header, not this field.
     */
    ShopHomeHeader shopHomeHeader;
    ShopTypeItem shopTypeItem;

    /**
     * Stores the item under "ShopTypeItem", the key onCreate reads back, so the argument is still
     * there when the fragment is recreated.
     */
    public static ShopHomeFragment newInstance(ShopTypeItem shopTypeItem) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ShopTypeItem", shopTypeItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopTypeItem = getArguments().getParcelable("ShopTypeItem");
        shopHomeAdapter = new ShopHomeAdapter(getContext());
        // The cast needs the host context to be an Activity; the presenter's constructor also
        // calls setPresenter on this view.
        shopHomePresenter = new ShopHomePresenter((Activity) getContext(),this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shopHomeHeader = new ShopHomeHeader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        shopHomeRecyclerView.setLayoutManager(layoutManager);
        shopHomeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares the total scroll offset with the screen height in pixels: on a
                // 1920-pixel screen the button shows at 1921 and hides again at 1920 or less.
                int y = ShopAllGoodsFragment.getScollYDistance(recyclerView);
                int screenHeight = DensityUtils.getScreenHeightPixel(getContext());
                if(y>screenHeight){
                    fabButton.setVisibility(View.VISIBLE);
                }else{
                    fabButton.setVisibility(View.GONE);
                }
            }
        });
        shopHomeRecyclerView.setAdapter(shopHomeAdapter);
        shopHomeAdapter.setHeader(shopHomeHeader);
        // The first load starts here because fetchData is empty.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks unread messages on each resume, but only while LoginManager reports a logged-in
        // user.
        if(shopHomePresenter != null && LoginManager.checkLoginState()) {
            shopHomePresenter.getHasMessage();
        }
    }


    @Override
    public void onDestroy() {
        // Drops the requests the presenter registered with addSubscribe before the fragment goes
        // away.
        shopHomePresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shopHomeRecyclerView != null) {
            ItemClickSupport.removeFrom(shopHomeRecyclerView);
        }
    }

    @OnClick({R.id.fab})
    public void backTop(){
        // Hides the button at once instead of waiting for the scroll listener.
        shopHomeRecyclerView.scrollToPosition(0);
        fabButton.setVisibility(View.GONE);
    }

    @Override
    protected void onRetryFetchData() {
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void fetchData() {
    }


    @Override
    protected boolean hasContent() {
        // There is content when the header has at least one hot item or one new item.
        ShopHomeHeader shopHomeHeader = shopHomeAdapter.getHeader();
        return !ListUtils.isEmpty(shopHomeHeader.getHotList())
                || !ListUtils.isEmpty(shopHomeHeader.getNewList());
    }

    public void onRefresh() {
        // The result arrives later, through the presenter, in showShopInfo.
        shopHomePresenter.getShopDetail(shopTypeItem.getShopId());
    }



    @Override
    public void showShopInfo(ShopInfoBean shopInfoBean) {
        // Recommended goods become the hot list and the latest goods the new list; setting the
        // header again passes the changes to the adapter.
        shopHomeHeader.setHotList(shopInfoBean.getRecommendList());
        shopHomeHeader.setNewList(shopInfoBean.getLastGoodsList());
        shopHomeAdapter.setHeader(shopHomeHeader);
        super.showContentOrEmptyView();

        // The full bean goes to the host only when it is a ShopHomeActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof ShopHomeActivity) {
            ((ShopHomeActivity) activity).showShopInfo(shopInfoBean);
        }
    }

    @Override
    public void isShowMessagePoint(int hasNotRead, int notReadNum) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ShopHomeActivity) {
            ((ShopHomeActivity) activity).isShowMessagePoint(hasNotRead, notReadNum);
        }
    }

    @Override
    public void showShareDialog() {

    }


}
