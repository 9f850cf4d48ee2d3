/*
 * Hosts the lower half of the product detail page: a ViewPager with tabs, with the graphic detail
 * at page 0 and hot-selling recommendations at page 1. The pager adapter is built in onCreate from
 * a titles string array, and onViewCreated attaches it to the pager and links the tabs.
 * onRefreshData and onRefreshHotSellingRecommend forward new data to the page fragments that
 * already exist; pages created later read the data from GoodsDetailActivity themselves.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

import java.util.Arrays;

public class ProductDetailBelowFragment extends BaseFragment {

    @BindView(R.id.product_detail_pager)
    ViewPager mPager;
    @BindView(R.id.product_detail_tablayout)
    TabLayout mTabLayout;

    private ProductDetailBelowPageAdapter mPagerAdapter;


    public static ProductDetailBelowFragment newInstance() {

        return new ProductDetailBelowFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] titles = StringUtils.getStringArray(getContext(), R.array.product_detail_titles);
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        mPagerAdapter = new ProductDetailBelowPageAdapter(getChildFragmentManager(), Arrays.asList(titles));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPager.setAdapter(mPagerAdapter);
        // Tabs are created from the pager adapter's page titles, so they follow the titles array
        // order.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabGravity(0);
    }

    public void onRefreshData() {
        GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) getContext();
        ProductDetailInfo productDetailInfo = goodsDetailActivity.getDetailInfo();
        if (productDetailInfo == null) {
            return;
        }
        // Index 0 must stay the graphic detail page to match
        // ProductDetailBelowPageAdapter.getItem, or this cast fails; getFragment may return null
        // when the page has not been created yet.
        GraphicDetailFragment graphicDetail = (GraphicDetailFragment) mPagerAdapter.getFragment(mPager, 0);
        if (graphicDetail != null) {
        graphicDetail.onRefresh(productDetailInfo.getDetailStr());
        }
    }

    /**
     * 热销推荐
     */
    public void onRefreshHotSellingRecommend(ShopInfoBean shopInfoBean) {
        // Index 1 must stay the hot-selling page; shopInfoBean must be non-null whenever that page
        // exists, since it is dereferenced without a check.
        HotSellingRecommendFragment hotSellingRecommend =
                (HotSellingRecommendFragment) mPagerAdapter.getFragment(mPager, 1);
        if (hotSellingRecommend != null) {
            hotSellingRecommend.onRefreshData(shopInfoBean.getRecommendList());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_below;
    }
}
