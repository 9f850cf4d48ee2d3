/*
 * Builds Rx observables for order-level requests: detail, delete, cancel and pay parameters. Each
 * method goes through RetrofitManager's services and returns an Observable without subscribing, so
 * the caller chooses threads and subscribes. The first three compose RxUtil's retry transformer;
 * getPayParams does not.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单的公共操作: 详情、删除、取消、获取支付参数
 */
public class OrderPresenter extends RxPresenter {
    /**
     * 支付来源: 订单列表/详情中继续支付
     */
    private static final int PAY_SOURCE_ORDER = 2;

    /**
     * 订单详情, 带上服务器时间(计算待支付订单的剩余时间)
     */
    public Observable<ResponseWithServerTime> getOrderDetail(int orderId) {
        // The JSON envelope is unwrapped with RxUtil's transformer inside map, and the callback's
        // server time is paired with the result. Clients can then measure order times against
        // server time rather than the device clock.
        return RetrofitManager.getInstance().getUserService()
                .queryOrderDetail("gdmmOrder", String.valueOf(orderId))
                .map(new Function<JsonCallback<OrderDetailInfo>, ResponseWithServerTime>() {
                    @Override
                    public ResponseWithServerTime apply(JsonCallback<OrderDetailInfo> callback) throws Exception {
                        // A throw from the transformer becomes an error from map, which the retry
                        // transformer composed below then receives.
                        OrderDetailInfo info = RxUtil.<OrderDetailInfo>transformerJson().apply(callback);
                        return new ResponseWithServerTime(info, callback.getServerTime());
                    }
                })
                .compose(RxUtil.<ResponseWithServerTime>transformerRetryWhen());
    }

    public Observable<Boolean> deteleOrderByOrderId(int orderId) {
        // transformerBaseJson reduces the base envelope to a Boolean.
        return RetrofitManager.getInstance().getUserService()
                .deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    public Observable<BaseJsonCallback> cancelOrder(String orderId) {
        // The raw BaseJsonCallback is returned, so callers read its result themselves.
        return RetrofitManager.getInstance().getUserService()
                .cancelOrder("gdmmOrder", "cancel", orderId)
                .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen());
    }

    /**
     * 继续支付: 按支付方式取支付渠道的参数
     */
    public Observable<PayParamItem> getPayParams(int payType, String orderId) {
        // The values have mixed types, so the map is typed Object; orderId stays a String here,
        // while the delete and detail calls take an int id.
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("paySource", PAY_SOURCE_ORDER);
        params.put("orderId", orderId);
        return RetrofitManager.getInstance().getLocalLifeService()
                .getPayParam(params)
                .map(RxUtil.<PayParamItem>transformerJson());
    }
}
