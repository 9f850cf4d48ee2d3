/*
 * A payment-screen section that lets the user pick coupons and shows how much they take off.
 * setCouponsUseAmount takes the chosen coupons and the host PayActivity's order list. It stores
 * the face-value total and a capped "real" discount, and shows the total in the amount view.
 * setCouponsTotalCount and setEnable drive the count badge and the enabled or disabled text.
 * Tapping the container serialises the orders to JSON and opens coupon selection with the current
 * picks. getCouponIds and the two amount getters let the host read back the result.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PromotionLayout extends LinearLayout {
    @BindView(R.id.pay_coupons_container)
    RelativeLayout mCouponsLayout;
    @BindView(R.id.pay_coupons_count)
    AwesomeTextView mCouponsCount;
    @BindView(R.id.pay_coupons_amount)
    TextImageView mCouponsAmount;
    
    /**
     * Discount that can actually apply after capping against eligible item totals; stays 0 for
     * coupon types the switch does not handle.
     */
    private double realUseCouponsAmount;
    /**
     * Sum of the chosen coupons' face amounts, uncapped.
     */
    private double useCouponsAmount;
    /**
     * Last list given to setCouponsUseAmount; read by getCouponIds and passed back when coupon
     * selection is reopened.
     */
    private ArrayList<CouponsInfo> useCouponsInfoList;
    public PromotionLayout(Context context) {
        super(context);
    }

    public PromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Only the first coupon's type picks the branch. Type 1 sums every coupon against its own
     * product. Types 0, 2 and 4 cap the first coupon's amount by the eligible order total it
     * covers. A null list returns at once and leaves every earlier value in place. An empty list
     * stores empty and sets both amounts to 0.
     */
    public void setCouponsUseAmount(ArrayList<CouponsInfo> couponsInfoList){
        if(couponsInfoList == null){
            return ;
        }
        useCouponsInfoList = couponsInfoList;
        // The view's context must be a PayActivity, or the cast throws. The calc methods loop over
        // this list without a null check.
        ArrayList<OrderInfo> orderInfoList = ((PayActivity) (getContext())).getOrderInfoList();
        double m = 0.0;
        // Cleared before the switch so that an empty list or an unhandled type (for example 3)
        // ends with a real amount of 0, not an earlier one.
        setRealUseCouponsAmount(0.0);
        // 求取优惠券总额
        if (!ListUtils.isEmpty(couponsInfoList)) {
            for (CouponsInfo couponsInfo : couponsInfoList) {
                m = Tool.add(m, couponsInfo.getAmount(), 2);
            }
        }
        setUseCouponsAmount(m);
        // Shows the uncapped face total, not the capped real amount.
        setCouponsOrEnvelopeUseAmount(mCouponsAmount, m);
        // 求取实际优惠券总额
        if(!ListUtils.isEmpty(couponsInfoList)){
            CouponsInfo couponsInfo = couponsInfoList.get(0);
            switch (couponsInfo.getType()){
                case 0:
                    // 全场满减券
                    setRealUseCouponsAmount(Math.min(caclFullCouponsOrderAmount(orderInfoList),couponsInfo.getAmount()));
                    break;
                case 1:
                    // 单品券
                    setRealUseCouponsAmount(caclProductCouponsOrderAmount(couponsInfoList, orderInfoList));
                    break;
                case 2:
                    // 专区券
                    setRealUseCouponsAmount(Math.min(caclZoneCouponsOrderAmount(orderInfoList,couponsInfo),couponsInfo.getAmount()));
                    break;
                case 4:
                    // 单店铺全场
                    setRealUseCouponsAmount(Math.min(caclShoppingCouponsOrderAmount(orderInfoList,couponsInfo),couponsInfo.getAmount()));
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * For each item whose coupon flag has bit 0 set, adds min(coupon amount, price × quantity) for
     * every coupon whose resource id equals the item's product id. Example: price 10.50 × 2 =
     * 21.00 with a 30.00 coupon adds 21.00. Two coupons on the same product are each counted
     * against the full item total.
     */
    private double caclProductCouponsOrderAmount(ArrayList<CouponsInfo> couponsInfoList,ArrayList<OrderInfo> orderInfoList){
        double total = 0.0;
        for(OrderInfo orderInfo : orderInfoList){
            for (OrderItem item: orderInfo.getOrderItemList()){
                // An item whose low bit is 0 cannot take coupons and adds nothing.
                if((item.getCanUseCoupon() & 0x01) != 1){
                    continue;
                }
                for(CouponsInfo couponsInfo : couponsInfoList){
                    if(couponsInfo.getResourceId() == item.getProductId()){
                        double orderAmount = Tool.multiply(item.getProductPrice(),item.getNum(),2);
                        // 单品券抵扣额不超过该商品金额
                        double maxAmount = Math.min(couponsInfo.getAmount(), orderAmount);
                        total = Tool.add(total,maxAmount, 2);
                    }
                }
            }
        }
        return total;
    }

    /**
     * Sums price × quantity for eligible items whose area id or second area id matches the
     * coupon's resource id. Both checks use the same id, so an item that matches on both is still
     * counted once.
     */
    private double caclZoneCouponsOrderAmount(ArrayList<OrderInfo> orderInfoList,CouponsInfo couponsInfo){
        double total = 0.0;
        for(OrderInfo orderInfo : orderInfoList){
            for (OrderItem item: orderInfo.getOrderItemList()){
                if(item.getAreaId() == couponsInfo.getResourceId() || item.getSecondAreaId() == couponsInfo.getResourceId()){
                    if((item.getCanUseCoupon() & 0x01) != 1){
                        continue;
                    }
                    total = Tool.add(total,Tool.multiply(item.getProductPrice(),item.getNum(),2),2);
                }
            }
        }
        return total;
    }

    /**
     * Sums the eligible items of the first order whose shop id equals the coupon's resource id.
     * Returns 0 when no shop matches.
     */
    private double caclShoppingCouponsOrderAmount(ArrayList<OrderInfo> orderInfoList,CouponsInfo couponsInfo){
        double total = 0.0;
        for(OrderInfo orderInfo : orderInfoList){
            if(orderInfo.getShopId() == couponsInfo.getResourceId()){
                for (OrderItem item: orderInfo.getOrderItemList()){
                    if ((item.getCanUseCoupon() & 0x01) != 1) {
                        continue;
                    }
                    total = Tool.add(total,Tool.multiply(item.getProductPrice(),item.getNum(),2),2);
                }
                // 只统计第一个匹配的店铺
                break;
            }
        }
        return total;
    }
    
    /**
     * Sums price × quantity over every eligible item in all orders, with no per-shop or
     * per-product filter.
     */
    private double caclFullCouponsOrderAmount(ArrayList<OrderInfo> orderInfoList){
        double total = 0.0;
        for(OrderInfo orderInfo : orderInfoList){
            for (OrderItem item: orderInfo.getOrderItemList()){
                if ((item.getCanUseCoupon() & 0x01) != 1) {
                    continue;
                }
                total = Tool.add(total,Tool.multiply(item.getProductPrice(),item.getNum(),2),2);
            }
        }
        return total;
    }
    

    /**
     * Shows the promotion text with the amount in dark colour when the amount is above 0. At 0 or
     * below it shows the plain "enable" string in grey.
     */
    private void setCouponsOrEnvelopeUseAmount(TextImageView textView, double amount){
        int color = R.color.font_color_999999_gray;
        int strId= R.string.confirm_order_enable;
        if(amount > 0){
            // 大于0,可用有颜色
            textView.setText(Util.getString(R.string.confirm_order_promot, Tool.getString(amount)));
            color = R.color.font_color_333333_gray;
        } else {
            textView.setText(strId);
        }
        textView.setTextColor(Util.resolveColor(color));
    }

    @OnClick(R.id.pay_coupons_container)
    public void onClickCoupons() {
        // The order list is wrapped in a RequestShoppingCartItem, serialised with Gson, and handed
        // to onNext after RxUtil's scheduler transform.
        Observable.just(((PayActivity) getContext()).getOrderInfoList()).flatMap(new Function<List<OrderInfo>, ObservableSource<RequestShoppingCartItem>>() {
            @Override
            public ObservableSource<RequestShoppingCartItem> apply(List<OrderInfo> orderInfoList) throws Exception {
                return Observable.just(new RequestShoppingCartItem(orderInfoList));
            }
        }).flatMap((Function<RequestShoppingCartItem, ObservableSource<String>>) requestShoppingCartItem -> Observable.just(new Gson().toJson(requestShoppingCartItem)))
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<String>(){
                    @Override
                    public void onNext(String s) {
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_key_string",s);
                        // Previous picks are only passed when there are any, so the selection
                        // screen receives no list key on the first visit.
                        if(!ListUtils.isEmpty(useCouponsInfoList)){
                            bundle.putParcelableArrayList("intent_key_list",useCouponsInfoList);
                        }
                        NavigationUtil.toSelectCoupons((Activity) getContext(), bundle);
                    }
                });
    }

    /**
     * @param textView 优惠券数量
     * @param countTextView 优惠券可用状态文本
     * @param enable 是否有优惠券
     */
    private void setCouponsOrRedEnvelopeEnable(AwesomeTextView textView, TextImageView countTextView, boolean enable){
        // Also overwrites the amount view's text and colour. Calling setCouponsTotalCount or
        // setEnable after setCouponsUseAmount replaces the discount text with the grey enable or
        // disable string.
        textView.setVisibility(enable?VISIBLE:GONE);
        int strId = enable?R.string.confirm_order_enable:R.string.confirm_order_disable;
        countTextView.setText(strId);
        countTextView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
    }

    /**
     * Hides the whole section as well as switching the coupon row's state.
     */
    public void setEnable(boolean enable) {
        setVisibility(enable?VISIBLE:GONE);
        setCouponsEnable(enable);
    }

    private void setCouponsEnable(boolean enable) {
        setCouponsOrRedEnvelopeEnable(mCouponsCount,mCouponsAmount,enable);
    }

    /**
     * 设置可用的优惠券的数量
     */
    public void setCouponsTotalCount(int count) {
        mCouponsCount.setTxt(count);
        // A count of 0 hides the badge and shows the disable text. Any positive count shows it
        // with the enable text.
        setCouponsEnable(count > 0);
    }

    public void setRealUseCouponsAmount(double realUseCouponsAmount) {
        this.realUseCouponsAmount = realUseCouponsAmount;
    }

    public double getRealUseCouponsAmount() {
        return realUseCouponsAmount;
    }

    public double getCouponsAmount() {
        return useCouponsAmount;
    }

    public void setUseCouponsAmount(double useCouponsAmount) {
        this.useCouponsAmount = useCouponsAmount;
    }

    /**
     * Joins the chosen coupon ids with "_". For example, ids 12 and 34 give "12_34". Returns null
     * when no coupons are chosen or the list was never set.
     */
    public String getCouponIds(){
        if(ListUtils.isEmpty(useCouponsInfoList)){
            return null;
        }
        int count = useCouponsInfoList.size();
        String split = "_";
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i<count;i++){
            builder.append(useCouponsInfoList.get(i).getCouponId());
            // Appends the separator after every id except the last, so there is no trailing "_".
            if(i<(count-1)){
                builder.append(split);
            }
        }
        return new String(builder);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields and the click handler from the children already inflated
        // under this view. Every setter that touches a view depends on this having run.
        ButterKnife.bind(this);
        // The badge starts at 0 until setCouponsTotalCount supplies the real count.
        mCouponsCount.setTxt(0);
    }
}
