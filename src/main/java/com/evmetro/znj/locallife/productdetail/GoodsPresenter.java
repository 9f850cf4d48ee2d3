/*
 * Drives the product detail screen over Retrofit services taken from RetrofitManager, registering
 * every request with addSubscribe. queryGoodsDetail is the entry point: when the detail arrives it
 * is shown, and then the shop, comment and discussion requests start, keyed by its shop and goods
 * ids. The specification picker and coupon list are secondary views set through setters; their
 * callbacks check for null, so results are dropped while no such view is set. Favourite, cart and
 * pre-purchase check calls report back to the main view.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情: 商品、店铺、评价、讨论, 规格切换, 优惠券, 收藏, 加入购物车, 下单前校验
 */
public class GoodsPresenter extends RxPresenter implements GoodsDetailContract.Presenter {
    /**
     * 收藏类型: 本地商品
     */
    private static final int COLLECT_TYPE_GOODS = 1;

    private final GoodsDetailContract.View mView;
    /**
     * Both secondary views are set after construction and stay null until then, so specification
     * and coupon results arriving earlier are ignored.
     */
    private GoodsDetailContract.StandardView mStandardView;
    private GoodsDetailContract.CouponsView mCouponsView;
    private final LocalLifeService mLocalLifeService;
    private final UserService mUserService;
    private final ForumService mForumService;

    /**
     * Fetches all three services once from the RetrofitManager singleton, so every request made by
     * this presenter uses the same service instances.
     */
    public GoodsPresenter(GoodsDetailContract.View view) {
        mView = view;
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        mLocalLifeService = retrofitManager.getLocalLifeService();
        mUserService = retrofitManager.getUserService();
        mForumService = retrofitManager.getForumService();
    }

    public void setStandardView(GoodsDetailContract.StandardView standardView) {
        mStandardView = standardView;
    }

    public void setCouponsView(GoodsDetailContract.CouponsView couponsView) {
        mCouponsView = couponsView;
    }

    @Override
    public void queryGoodsDetail(int goodsId) {
        addSubscribe(mLocalLifeService.getGoodsDetail("gdmmGoods", "detail", goodsId)
                .map(RxUtil.<ProductDetailInfo>transformerJson())
                .compose(RxUtil.<ProductDetailInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<ProductDetailInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ProductDetailInfo>(mView) {
                    @Override
                    public void onNext(ProductDetailInfo info) {
                        // The detail object is passed to its own conertStringToStandardList before
                        // display, so the view receives it after that step has run.
                        info.conertStringToStandardList(info);
                        mView.showGoodsDetail(info);
                        // These three requests start only here, after the detail succeeds, because
                        // the shop id comes from the detail; they start one after another without
                        // waiting for each other's results.
                        queryShopInfo(info.getShopId());
                        queryCommentList(info.getGoodsId());
                        queryDiscussList(info.getGoodsId());
                    }
                }));
    }

    private void queryShopInfo(int shopId) {
        // Unlike the detail query, the follow-up queries build their retry transformer and
        // observer without the view and add no loading indicator, so only the main detail request
        // shows loading.
        addSubscribe(mLocalLifeService.getShopDetail("gdmmShop", "findById", shopId)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>() {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        mView.showShopInfo(shopInfoBean);
                    }
                }));
    }

    private void queryCommentList(int goodsId) {
        addSubscribe(mLocalLifeService.getGoodsCommentList("gdmmGoodsComment", "goodsCommentList", goodsId)
                .map(RxUtil.<ProductCommentItem>transformerJson())
                .compose(RxUtil.<ProductCommentItem>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ProductCommentItem>() {
                    @Override
                    public void onNext(ProductCommentItem item) {
                        mView.showCommentList(item);
                    }
                }));
    }

    private void queryDiscussList(int goodsId) {
        addSubscribe(mLocalLifeService.getGoodsDiscuss("gdmmGoods", "discussList", goodsId)
                .map(RxUtil.<DiscussItem>transformerJson())
                .compose(RxUtil.<DiscussItem>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<DiscussItem>() {
                    @Override
                    public void onNext(DiscussItem item) {
                        mView.showDiscussList(item);
                    }
                }));
    }

    /**
     * 按选中的规格值(以"_"连接的id)查询对应的商品
     */
    @Override
    public void queryProductByStandardId(int goodsId, Map<String, Label> checkedMap) {
        // Joins the checked label ids with "_" in the map's iteration order; e.g. labels with ids
        // 3 and 7 give "3_7", a single label gives "7", and an empty map gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (Label label : checkedMap.values()) {
            if (ids.length() > 0) {
                ids.append("_");
            }
            ids.append(label.getId());
        }
        addSubscribe(mLocalLifeService.queryProductByStandard("gdmmProduct", "findBySpecification", goodsId, ids.toString())
                .map(RxUtil.<ProductInfo>transformerJson())
                .compose(RxUtil.<ProductInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ProductInfo>(mView) {
                    @Override
                    public void onNext(ProductInfo productInfo) {
                        // The result is dropped when no specification view has been set.
                        if (mStandardView != null) {
                            mStandardView.showCheckedProduct(productInfo);
                        }
                    }
                }));
    }

    @Override
    public void getCouponsList(int goodsId, int productId) {
        Map<String, Object> params = new HashMap<>();
        // Asks for page 1 with pageSize Integer.MAX_VALUE, so all coupons for this goods and
        // product arrive in one response.
        params.put("type", 1);
        params.put("goodsId", goodsId);
        params.put("productId", productId);
        params.put("currentPage", 1);
        params.put("pageSize", Integer.MAX_VALUE);
        addSubscribe(mUserService.getCouponsList(params)
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>(mView) {
                    @Override
                    public void onNext(List<CouponsInfo> list) {
                        if (mCouponsView != null) {
                            mCouponsView.showCouponsList(list);
                        }
                    }
                }));
    }

    @Override
    public void obtainCoupons(final int index, int couponId) {
        // No retry transformer here, so a failed claim is reported once through onError instead of
        // being sent again.
        addSubscribe(mUserService.obtainCoupons(LoginManager.getUid(), couponId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (mCouponsView != null) {
                            // index is the caller's own argument, returned so the coupons view
                            // knows which entry was claimed.
                            mCouponsView.obtainCouponsSuccessCallback(index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the observer's base error handling happens
                        // before the coupons view is told.
                        super.onError(e);
                        if (mCouponsView != null) {
                            mCouponsView.obtainCouponsErrorCallback();
                        }
                    }
                }));
    }

    @Override
    public void addCollection(int goodsId) {
        addSubscribe(mForumService.addForumCollect(String.valueOf(goodsId), COLLECT_TYPE_GOODS)
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                    @Override
                    public void onNext(String collectId) {
                        // The server returns the new favourite id as a string; a non-numeric value
                        // becomes 0 instead of throwing, e.g. "42" gives 42 and "abc" gives 0.
                        int id;
                        try {
                            id = Integer.parseInt(collectId);
                        } catch (NumberFormatException e) {
                            id = 0;
                        }
                        // Status 0 with the new id is sent after adding, while cancelCollection
                        // sends status 1 with id 0, so the view can tell the two outcomes apart.
                        mView.showCollectStatus(0, id);
                    }
                }));
    }

    @Override
    public void cancelCollection(int collectId) {
        // The favourite is deleted by the id that addCollection reported, converted back to a
        // string.
        addSubscribe(mForumService.deleteForumCollection(COLLECT_TYPE_GOODS, String.valueOf(collectId))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        mView.showCollectStatus(1, 0);
                    }
                }));
    }

    @Override
    public void addShoppingCart(int productId, int num) {
        // Uses both the retry transformer and the loading indicator, so the view shows progress
        // while the cart request runs.
        addSubscribe(mLocalLifeService.addShoppingCart("gdmmCartItem", productId, num)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        mView.showAddShoppingCartSuccess();
                    }
                }));
    }

    /**
     * 立即购买前向服务器校验(库存、限购、时间)
     */
    @Override
    public void checkBeforeShopping(String code, int productId, int num) {
        Map<String, Object> params = new HashMap<>();
        // Service and method names travel inside the parameter map here, while other calls pass
        // them as separate arguments.
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        // type is fixed to 1, and code, productId and num are forwarded unchanged from the caller.
        params.put("type", 1);
        params.put("code", code);
        params.put("productId", productId);
        params.put("num", num);
        // No retry transformer, so a failed check goes straight to the observer's error handling,
        // and onCheckBeforeShoppingSuccess runs only from onNext.
        addSubscribe(mLocalLifeService.checkBeforeShopping(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        mView.onCheckBeforeShoppingSuccess();
                    }
                }));
    }
}
