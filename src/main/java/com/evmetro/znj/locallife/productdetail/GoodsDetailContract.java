/*
 * Groups the contracts of the product detail screen. Three view interfaces, for the page itself,
 * the specification picker and the coupon list, share one Presenter interface. That Presenter
 * issues the detail, specification, coupon, favourite, cart and pre-purchase check requests.
 */
package com.evmetro.znj.locallife.productdetail;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;

import java.util.List;
import java.util.Map;

public class GoodsDetailContract {

    /**
     * 商品详情页
     */
    public interface View extends BaseView<Presenter> {

        void showGoodsDetail(ProductDetailInfo info);

        void showShopInfo(ShopInfoBean shopInfo);

        void showCommentList(ProductCommentItem item);

        void showDiscussList(DiscussItem item);

        /**
         * The presenter passes status 0 with the new favourite id after adding, and status 1 with
         * id 0 after cancelling.
         */
        void showCollectStatus(int status, int collectId);

        void showAddShoppingCartSuccess();

        void onCheckBeforeShoppingSuccess();
    }

    /**
     * 选择规格
     */
    public interface StandardView extends BaseView<Presenter> {

        void showCheckedProduct(ProductInfo productInfo);
    }

    /**
     * 领取优惠券
     */
    public interface CouponsView extends BaseView<Presenter> {

        void showCouponsList(List<CouponsInfo> list);

        /**
         * index echoes the argument given to obtainCoupons, which lets the view tell which entry
         * succeeded.
         */
        void obtainCouponsSuccessCallback(int index);

        void obtainCouponsErrorCallback();
    }

    public interface Presenter extends BasePresenter {

        void queryGoodsDetail(int goodsId);

        /**
         * checkedMap holds one chosen label per specification, and the presenter joins those label
         * ids with "_" to find the matching product.
         */
        void queryProductByStandardId(int goodsId, Map<String, Label> checkedMap);

        void getCouponsList(int goodsId, int productId);

        void obtainCoupons(int index, int couponId);

        void addCollection(int goodsId);

        void cancelCollection(int collectId);

        void addShoppingCart(int productId, int num);

        void checkBeforeShopping(String code, int productId, int num);
    }
}
