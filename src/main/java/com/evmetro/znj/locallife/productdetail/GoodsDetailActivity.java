/*
 * Product detail screen that owns one GoodsPresenter and four fragments and wires them together.
 * onCreate finds or creates the fragments, hands the presenter to the panels and the bottom bar,
 * and requests the goods for the goodsId read from the intent. The presenter answers through the
 * show methods, which store the data here and refresh only the fragments whose views exist. The
 * upper and lower detail fragments share one container and swap on onOpen and Back. The standard
 * and coupon panels share the float container, and these methods never show both panels at once.
 */
package com.evmetro.znj.locallife.productdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.above.ProductDetailAboveFragment;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.below.ProductDetailBelowFragment;
import com.evmetro.znj.locallife.productdetail.coupons.ObtainCouponsListFragment;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.productdetail.standard.GoodsStandardFragment;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

/**
 * 商品详情: 上半部分(图片、信息、评价、讨论、店铺), 上拉后为下半部分(图文详情、热销推荐),
 * 底部操作栏, 规格选择和领取优惠券的浮层
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailContract.Presenter>
        implements GoodsDetailContract.View, View.OnClickListener,
        PullToRefreshScrollView.OnScrollChangeListener, PullToRefreshBase.OnRefreshListener<ScrollView>,
        SlidingLayout.OnOpenListener, GoodsStandardFragment.StandardChangedListener {

    /**
     * Values passed to showGoodsStandardDialog; the standard fragment receives them through
     * updateButtonStatus.
     */
    private static final int ACTION_STANDARD = 0;
    private static final int ACTION_BUY = 1;
    private static final int ACTION_ADD_CART = 2;

    @BindView(R.id.goods_detail_bottombar)
    GoodsBottombar mBottombar;
    @BindView(R.id.goods_detail_float_container)
    View mFloatContainer;

    private GoodsPresenter mGoodsPresenter;
    private ProductDetailAboveFragment mAboveFragment;
    private ProductDetailBelowFragment mBelowFragment;
    private GoodsStandardFragment mStandardFragment;
    private ObtainCouponsListFragment mCouponsFragment;

    private int goodsId;
    private ProductDetailInfo detailInfo;
    private ShopInfoBean shopInfo;
    /**
     * The quantity and standard text used for a direct purchase. They are set by
     * onChangedStandard, or read from the standard panel when Buy is tapped. buyNum starts at 1
     * and standardStr starts as null.
     */
    private int buyNum = 1;
    private String standardStr;

    @Override
    protected void parserIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // The id may arrive as an Integer or as another type parsed from its text. Text that
        // cannot be parsed gives 0. Example: "1024" becomes 1024 and "abc" becomes 0. With no
        // extras or no id, goodsId stays 0.
        Object id = extras.get("intent_key_goods_id");
        if (id instanceof Integer) {
            goodsId = (Integer) id;
        } else if (id != null) {
            try {
                goodsId = Integer.parseInt(id.toString());
            } catch (NumberFormatException e) {
                goodsId = 0;
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsPresenter = new GoodsPresenter(this);
        setPresenter(mGoodsPresenter);
        mBottombar.setPresenter(mGoodsPresenter);

        // After recreation the fragment manager already holds the fragments under these tags, so
        // they are looked up here; creating new ones would add duplicates.
        mAboveFragment = (ProductDetailAboveFragment) getSupportFragmentManager().findFragmentByTag("above_fragment");
        boolean restored = mAboveFragment != null;
        if (restored) {
            mBelowFragment = (ProductDetailBelowFragment) getSupportFragmentManager().findFragmentByTag("below_fragment");
            mStandardFragment = (GoodsStandardFragment) getSupportFragmentManager().findFragmentByTag("standard_fragment");
            mCouponsFragment = (ObtainCouponsListFragment) getSupportFragmentManager().findFragmentByTag("coupons_fragment");
        } else {
            mAboveFragment = ProductDetailAboveFragment.newInstance();
            mBelowFragment = ProductDetailBelowFragment.newInstance();
            mStandardFragment = GoodsStandardFragment.newInstance();
            mCouponsFragment = ObtainCouponsListFragment.newInstance();
        }
        // Runs in both branches, because a new presenter is created on every onCreate, including
        // after recreation.
        mStandardFragment.setPresenter(mGoodsPresenter);
        mCouponsFragment.setPresenter(mGoodsPresenter);
        mGoodsPresenter.setStandardView(mStandardFragment);
        mGoodsPresenter.setCouponsView(mCouponsFragment);

        if (!restored) {
            // First launch only: both detail fragments go into the content container with the
            // lower one hidden, and both panels go into the float container, hidden.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.goods_detail_content, mAboveFragment, "above_fragment")
                    .add(R.id.goods_detail_content, mBelowFragment, "below_fragment")
                    .hide(mBelowFragment)
                    .add(R.id.goods_detail_float_container, mStandardFragment, "standard_fragment")
                    .add(R.id.goods_detail_float_container, mCouponsFragment, "coupons_fragment")
                    .hide(mStandardFragment)
                    .hide(mCouponsFragment)
                    .commit();
        }
        mFloatContainer.setVisibility(View.GONE);

        // goodsId may be 0 here if the intent carried no usable id.
        mGoodsPresenter.queryGoodsDetail(goodsId);
    }

    public ProductDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getProductId() {
        // Returns 0 until detail data with a default product has arrived.
        if (detailInfo == null || detailInfo.getDefaultProductInfo() == null) {
            return 0;
        }
        return detailInfo.getDefaultProductInfo().getProductId();
    }

    /**
     * 数据可能在页面的视图建好前到达, 此时不刷新
     */
    private boolean hasView(Fragment fragment) {
        return fragment.getView() != null;
    }

    @Override
    public void showGoodsDetail(ProductDetailInfo info) {
        // detailInfo is stored before the fragments refresh, so getDetailInfo already returns the
        // new data. The bottom bar is updated whether or not any fragment view exists.
        detailInfo = info;
        mBottombar.setGoodsDetailInfo(info);
        if (hasView(mAboveFragment)) {
            mAboveFragment.onRefreshComplete();
            mAboveFragment.onRefreshData();
            mAboveFragment.onRefreshAdditionalData();
        }
        if (hasView(mBelowFragment)) {
            mBelowFragment.onRefreshData();
        }
        // The standard panel is refreshed even while it is hidden, so it is current when opened.
        if (hasView(mStandardFragment)) {
            mStandardFragment.onRefreshData();
        }
    }

    @Override
    public void showShopInfo(ShopInfoBean shopInfo) {
        // The shop info feeds both the shop block above and the hot-selling recommendations below.
        this.shopInfo = shopInfo;
        if (hasView(mAboveFragment)) {
            mAboveFragment.onRefreshShopInfo(shopInfo);
        }
        if (hasView(mBelowFragment)) {
            mBelowFragment.onRefreshHotSellingRecommend(shopInfo);
        }
    }

    @Override
    public void showCommentList(ProductCommentItem item) {
        if (hasView(mAboveFragment)) {
            mAboveFragment.onRefreshCommentList(item);
        }
    }

    @Override
    public void showDiscussList(DiscussItem item) {
        if (hasView(mAboveFragment)) {
            mAboveFragment.onRefreshDiscussList(item);
        }
    }

    @Override
    public void showCollectStatus(int status, int collectId) {
        mBottombar.showCollectStatus(status, collectId);
    }

    @Override
    public void showAddShoppingCartSuccess() {
        hideFloatFragments();
        ToastUtil.showShortToast(R.string.toast_add_shopping_cart_success);
    }

    public void onRefreshBottombar(ProductDetailInfo info) {
        mBottombar.setGoodsDetailInfo(info);
    }

    /**
     * 抢购商品直接购买: 先向服务器校验
     */
    public void checkpermissionsBeforeShopping() {
        // The guard is needed because getOrderCode and the order bundle both dereference
        // detailInfo.
        if (detailInfo == null) {
            return;
        }
        // buyNum is whatever value was last set; the Buy button refreshes it from the standard
        // panel before calling this method.
        mGoodsPresenter.checkBeforeShopping(getOrderCode(), getProductId(), buyNum);
    }

    @Override
    public void onCheckBeforeShoppingSuccess() {
        hideFloatFragments();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("intent_key_order_list",
                detailInfo.convertProductToOrderList(detailInfo, standardStr, buyNum));
        bundle.putInt("intent_key_from", 1);
        bundle.putString("intent_key_source", getOrderCode());
        // Bit 0 of goodsType marks a physical item: 3 & 1 = 1 gives true, and 2 & 1 = 0 gives
        // false.
        bundle.putBoolean("intent_key_physical", (detailInfo.getGoodsType() & 0x01) == 0x01);
        // Coupons are allowed only when canUseCoupon is exactly 1.
        bundle.putBoolean("intent_key_boolean", detailInfo.getCanUseCoupon() == 1);
        NavigationUtil.toConfirmOrder(this, bundle);
    }

    private String getOrderCode() {
        // Bank goods (isBank 1) use their bank code as the order source, and all other goods use
        // "GOODS". detailInfo must not be null here.
        return detailInfo.getIsBank() == 1 ? detailInfo.getBankCode() : "GOODS";
    }

    /**
     * 显示规格选择
     *
     * @param action 0: 只选规格, 1: 立即购买, 2: 加入购物车
     */
    public void showGoodsStandardDialog(int action) {
        mFloatContainer.setVisibility(View.VISIBLE);
        // Hiding the coupon panel first keeps only one panel visible in the shared container.
        getSupportFragmentManager().beginTransaction()
                .hide(mCouponsFragment)
                .show(mStandardFragment)
                .commit();
        mStandardFragment.updateButtonStatus(action);
    }

    private void showCouponsDialog() {
        mFloatContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .hide(mStandardFragment)
                .show(mCouponsFragment)
                .commit();
    }

    private void hideFloatFragments() {
        // Also runs after a successful cart add and before going to order confirmation, so those
        // paths return to the plain detail view.
        mFloatContainer.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .hide(mStandardFragment)
                .hide(mCouponsFragment)
                .commit();
    }

    @Override
    public void onChangedStandard(String standard, int num) {
        // Keeps the purchase fields in step with the panel and shows the chosen standard and
        // quantity in the upper fragment.
        standardStr = standard;
        buyNum = num;
        mAboveFragment.onRefreshProductStandardAndNum(standard, num);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.product_detail_selected_count) {
            showGoodsStandardDialog(ACTION_STANDARD);
        } else if (id == R.id.product_detail_coupons_layout) {
            showCouponsDialog();
        } else if (id == R.id.product_standard_close || id == R.id.btn_ok) {
            hideFloatFragments();
        } else if (id == R.id.btn_add_cart) {
            // Adds the default product with the quantity from the standard panel; nothing happens
            // before detail data has arrived.
            ProductInfo productInfo = detailInfo == null ? null : detailInfo.getDefaultProductInfo();
            if (productInfo != null) {
                mGoodsPresenter.addShoppingCart(productInfo.getProductId(), mStandardFragment.getShoppingNum());
            }
        } else if (id == R.id.btn_buy) {
            // The panel's current standard and quantity are read first, so the order uses exactly
            // what is selected there.
            standardStr = mStandardFragment.getCheckedGoodsStandardStr();
            buyNum = mStandardFragment.getShoppingNum();
            checkpermissionsBeforeShopping();
        } else if (id == R.id.product_detail_secondary_zone_more) {
            // Opens the second-level area page for this goods' area and marks that it was opened
            // from goods detail.
            if (detailInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_area_id", detailInfo.getSecondAreaId());
                bundle.putBoolean("intent_key_flag_from_goods", true);
                NavigationUtil.toTwoLevel(this, bundle);
            }
        }
    }

    @Override
    public void onScrollChange(int scrollY) {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Requests the same goodsId again; the result comes back through showGoodsDetail, just
        // like the first load.
        mGoodsPresenter.queryGoodsDetail(goodsId);
    }

    /**
     * 上拉打开图文详情
     */
    @Override
    public void onOpen() {
        // Swaps the upper fragment for the lower one in the shared content container.
        getSupportFragmentManager().beginTransaction()
                .hide(mAboveFragment)
                .show(mBelowFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer at a time: first an open panel, then the lower page back to the
        // upper page, and only then the default handling. Example: with a panel open over the
        // lower page, it takes three presses to leave.
        if (mFloatContainer.getVisibility() == View.VISIBLE) {
            hideFloatFragments();
            return;
        }
        if (mBelowFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mBelowFragment)
                    .show(mAboveFragment)
                    .commit();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mGoodsPresenter.unSubscribe();
        super.onDestroy();
    }
}
