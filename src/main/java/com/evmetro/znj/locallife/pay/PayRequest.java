/*
 * Builds the RxJava Observables behind the pay flow: address lookup, shipping fees, pay options,
 * coupons, pre-purchase checks, order creation, payment parameters and pay-result data. Each
 * public method turns its inputs into a parameter map or JSON and calls a service from
 * RetrofitManager. LocalLifeService handles checks, shipping, order creation and payment params;
 * UserService handles address, pay options, coupons and result-page data. RxUtil's JSON
 * transformers unwrap each reply. Cart flows first turn the OrderInfo list into product JSON with
 * getProductJson, then attach that JSON to the request. Some calls write results back into the
 * objects passed in, such as the shipping fee on OrderInfo and the lists on ResponseOrderInfo.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.RequestShippingItem;
import com.evmetro.znj.locallife.pay.entity.RequestShoppingCartItem;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayRequest {
    private final LocalLifeService mApiService;
    private final UserService mUserService;
    /**
     * Used for shipping-item JSON only; getProductJson creates its own Gson for each call.
     */
    private final Gson mGson;

    public PayRequest() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        mApiService = retrofitManager.getLocalLifeService();
        mUserService = retrofitManager.getUserService();
        mGson = new Gson();
    }

    /**
     * Requires a non-empty list, because list.get(0) is the fallback. The result is the item
     * matching the saved selection if one is found, else the last item marked default, else the
     * first item. For example, with [plain, default, plain-matching-saved-id], the second item
     * becomes the candidate and then the third is returned. With no saved id, the second item is
     * returned.
     */
    private AddressItemBean getAddressItem(List<AddressItemBean> list) {
        String ids = SharedPreferenceManager.instance().getSelectAddress();
        AddressItemBean addressItemBean = list.get(0);
        for (AddressItemBean item : list) {
            // The low bit of isDefault marks a default. A later default replaces an earlier one,
            // and the loop keeps going so a saved selection further down can still win.
            if ((item.getIsDefault() & 0x01) == 0x01) {
                addressItemBean = item;
            } else if (!StringUtils.isEmpty(ids) && ids.equals(item.getUserAddressId())) {
                return item;
            }
        }

        return addressItemBean;
    }

    public Observable<AddressItemBean> queryDefaultAddress() {
        return mUserService.getAddressList("gdmmUserAddress")
                .map(RxUtil.<List<AddressItemBean>>transformerJson())
                .flatMap(new Function<List<AddressItemBean>, ObservableSource<AddressItemBean>>() {
                    @Override
                    public ObservableSource<AddressItemBean> apply(List<AddressItemBean> addressItemList) throws Exception {
                        // Completing empty here also keeps getAddressItem, and its list.get(0),
                        // from ever seeing an empty list.
                        if (ListUtils.isEmpty(addressItemList)) {
                            return Observable.empty();
                        } else {
                            AddressItemBean bean = getAddressItem(addressItemList);
                            return Observable.just(bean);
                        }
                    }
                })
                .compose(RxUtil.<AddressItemBean>transformerRetryWhen());
    }

    /**
     * True as soon as any item's goodsType has its low bit set. An order with no items gives
     * false.
     */
    private boolean isPhysicalProduct(OrderInfo info) {
        for (OrderItem item : info.getOrderItemList()) {
            if ((item.getGoodsType() & 0x01) == 0x01) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the order's items as JSON, along with its shop id and the address id. doOnNext stores
     * the returned fee on the OrderInfo before passing the reply on, so callers see the update in
     * their own list.
     */
    private Observable<ShippingFeeInfo> querySingleOrderShippingFee(final OrderInfo orderInfo, int addressId) {
        RequestShippingItem shippingItem = new RequestShippingItem(orderInfo.getOrderItemList());
        String json = mGson.toJson(shippingItem);
        return mApiService.queryShippingFee("gdmmOrder", "queryShippingFee", orderInfo.getShopId(), json, addressId)
                .map(RxUtil.<ShippingFeeInfo>transformerJson())
                .doOnNext(new Consumer<ShippingFeeInfo>() {
                    @Override
                    public void accept(ShippingFeeInfo shippingFeeInfo) throws Exception {
                        orderInfo.setTotalShippingFee(shippingFeeInfo.getShippingFee());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Orders failing isPhysicalProduct are dropped. flatMap subscribes to all per-order requests
     * together, each on io, so fees can arrive in any order. An empty list, or one with no
     * qualifying order, completes without emitting, and one failed request ends the whole stream
     * with an error.
     */
    public Observable<ShippingFeeInfo> queryShippingFee(final List<OrderInfo> list, final int addressId) {
        return Observable.fromIterable(list)
                .filter(new Predicate<OrderInfo>() {
                    @Override
                    public boolean test(OrderInfo orderInfo) throws Exception {
                        return isPhysicalProduct(orderInfo);
                    }
                })
                .flatMap(new Function<OrderInfo, ObservableSource<ShippingFeeInfo>>() {
                    @Override
                    public ObservableSource<ShippingFeeInfo> apply(OrderInfo orderInfo) throws Exception {
                        return querySingleOrderShippingFee(orderInfo, addressId);
                    }
                });
    }

    public Observable<List<PaymentInfo>> queryOnlinePayOptions() {
        return mUserService.getPayments("gdmmUserAccount", "payMethod")
                .map(RxUtil.<List<PaymentInfo>>transformerJson())
                .compose(RxUtil.<List<PaymentInfo>>transformerRetryWhen());
    }

    /**
     * Product JSON is built on io without notes, wrapped into the coupon parameters, and then sent
     * to getCouponsList on io.
     */
    public Observable<List<CouponsInfo>> queryCouponsCount(List<OrderInfo> list) {
        return getProductJson(list, null)
                .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(String productJson) throws Exception {
                        Map<String, Object> params = makeCouponsParams(productJson);
                        return Observable.just(params);
                    }
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<List<CouponsInfo>>>>() {
                    @Override
                    public ObservableSource<JsonCallback<List<CouponsInfo>>> apply(Map<String, Object> params) throws Exception {
                        return mUserService.getCouponsList(params).subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen());
    }

    /**
     * zip waits for one list from each request and then writes both into the given
     * responseOrderInfo, returning that same object. If either request fails, the zipped stream
     * fails and nothing is written.
     */
    public Observable<ResponseOrderInfo> queryPayResultData(final ResponseOrderInfo responseOrderInfo) {
        String parentOrderSn = responseOrderInfo.getParentOrderSn();
        return Observable.zip(queryYouLinkList(parentOrderSn), queryOrderListByParentSn(parentOrderSn),
                new BiFunction<List<ProductInfo>, List<OrderInfo>, ResponseOrderInfo>() {
                    @Override
                    public ResponseOrderInfo apply(List<ProductInfo> productInfoList, List<OrderInfo> orderInfoList) throws Exception {
                        responseOrderInfo.setOrderInfoList(orderInfoList);
                        responseOrderInfo.setYouLikeList(productInfoList);
                        return responseOrderInfo;
                    }
                });
    }

    public Observable<List<ProductInfo>> queryYouLinkList(String parentOrderSn) {
        HashMap<String, String> params = makeYouLikeParams(parentOrderSn);
        return mUserService.queryYourLike(params)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<OrderInfo>> queryOrderListByParentSn(String parentOrderSn) {
        // Order list for a parent order number, fetched with the fixed arguments shown and run on
        // io.
        return mUserService.queryOrderListByParentSn("gdmmOrder", 9, parentOrderSn)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Cart variant of the check: the product JSON is built first, without notes, because the check
     * needs it in its parameter map.
     */
    public Observable<Boolean> checkBeforeShopping(final RequestPayParamItem payParamItem, List<OrderInfo> orderInfos) {
        return getProductJson(orderInfos, null)
                .flatMap(new Function<String, ObservableSource<BaseJsonCallback>>() {
                    @Override
                    public ObservableSource<BaseJsonCallback> apply(String json) throws Exception {
                        Map<String, Object> params = getCheckOrderParams2Shoppingcart(payParamItem.getType(), payParamItem.getCode(), json);
                        return mApiService.checkBeforeShopping(params);
                    }
                })
                .map(RxUtil.<Boolean>transformerBaseJson());
    }

    /**
     * Buy-now variant of the check: it sends a single productId and quantity instead of product
     * JSON.
     */
    public Observable<Boolean> checkBeforeShopping(RequestPayParamItem payParamItem) {
        Map<String, Object> params = getCheckOrderParams2Buynow(payParamItem.getType(), payParamItem.getCode(), payParamItem.getProductId(), payParamItem.getNum());
        return mApiService.checkBeforeShopping(params)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the check, this order carries the note map inside the product JSON. makeParams
     * supplies the other fields, and productJson is added on top.
     */
    public Observable<ResponseOrderInfo> createShoppingCartOrderFromServer(final RequestPayParamItem payParamItem, final List<OrderInfo> orderInfos, Map<Integer, String> noteMap) {
        return getProductJson(orderInfos, noteMap)
                .flatMap(new Function<String, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(String strProductJson) throws Exception {
                        Map<String, Object> params = makeParams(payParamItem);
                        params.put("productJson", strProductJson);
                        return Observable.just(params);
                    }
                })
                .flatMap(new Function<Map<String, Object>, ObservableSource<JsonCallback<ResponseOrderInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<ResponseOrderInfo>> apply(Map<String, Object> map) throws Exception {
                        return mApiService.createOrder(map).subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<ResponseOrderInfo>transformerJson());
    }

    /**
     * Buy-now orders send only makeParams fields, so product and quantity come from payParamItem.
     */
    public Observable<ResponseOrderInfo> createBuynowOrderFromServer(RequestPayParamItem payParamItem) {
        Map<String, Object> params = makeParams(payParamItem);
        return mApiService.createOrder(params)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Scan-code orders always use type 1 and code "SCAN", and send the amount string exactly as
     * given.
     */
    public Observable<ResponseOrderInfo> createScanCodeOrder(String shopId, String amount, int payMethodId) {
        Map<String, Object> params = makScanCodeOrderParams(shopId, amount, payMethodId);
        return mApiService.createOrder(params)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The order id sent is the response's getOrderIdForBank value. The PayParamItem reply is
     * paired with the same responseOrderInfo so the presenter gets both in one item.
     */
    public Observable<ResponseCreateOrderItem> queryOnlinePaymentParams(int payType, int paySource, final ResponseOrderInfo responseOrderInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("paySource", paySource);
        params.put("orderId", responseOrderInfo.getOrderIdForBank());
        return mApiService.getPayParam(params)
                .map(RxUtil.<PayParamItem>transformerJson())
                .flatMap(new Function<PayParamItem, ObservableSource<ResponseCreateOrderItem>>() {
                    @Override
                    public ObservableSource<ResponseCreateOrderItem> apply(PayParamItem payParamItem) throws Exception {
                        return Observable.just(new ResponseCreateOrderItem(payParamItem, responseOrderInfo));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the order list and note map (null for checks and coupons) into one
     * RequestShoppingCartItem, serializes it on io, and emits exactly one JSON string.
     */
    private Observable<String> getProductJson(List<OrderInfo> orderInfos, final Map<Integer, String> noteMap) {
        return Observable.just(orderInfos)
                .flatMap(new Function<List<OrderInfo>, ObservableSource<RequestShoppingCartItem>>() {
                    @Override
                    public ObservableSource<RequestShoppingCartItem> apply(List<OrderInfo> orderInfos) throws Exception {
                        return Observable.just(new RequestShoppingCartItem(orderInfos, noteMap));
                    }
                })
                .flatMap(new Function<RequestShoppingCartItem, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(RequestShoppingCartItem item) throws Exception {
                        return Observable.just(new Gson().toJson(item));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private Map<String, Object> makeCouponsParams(String productJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getUid());
        params.put("type", 2);
        params.put("productJson", productJson);
        params.put("currentPage", 1);
        // Page 1 with a page size of Integer.MAX_VALUE requests every coupon at once, which the
        // presenter relies on to count them.
        params.put("pageSize", Integer.MAX_VALUE);

        return params;
    }

    private HashMap<String, String> makeYouLikeParams(String parentOrderSn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("method_name", "goodsListLove");
        params.put("parentOrderSn", parentOrderSn);

        return params;
    }

    private Map<String, Object> getCheckOrderParams2Shoppingcart(int type, String code, String productJson) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productJson", productJson);

        return params;
    }

    private Map<String, Object> getCheckOrderParams2Buynow(int type, String code, int productId, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("method_name", "check");
        params.put("type", type);
        params.put("code", code);
        params.put("productId", productId);
        params.put("num", num);
        return params;
    }

    private Map<String, Object> makScanCodeOrderParams(String shopId, String amount, int payMethodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", 1);
        params.put("code", "SCAN");
        params.put("shopId", shopId);
        params.put("amount", amount);
        params.put("payMethodId", payMethodId);
        return params;
    }

    /**
     * Numeric fields are added only when positive, and string fields only when non-empty, so unset
     * values never appear as keys. For example, num 0 and productId 0 leave both keys out, while
     * num 2 adds "num"=2. The service name, type and code are always present.
     */
    private Map<String, Object> makeParams(RequestPayParamItem payParamItem) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("type", payParamItem.getType());
        params.put("code", payParamItem.getCode());

        int num = payParamItem.getNum();
        if (num > 0) {
            params.put("num", num);
        }

        int productId = payParamItem.getProductId();
        if (productId > 0) {
            params.put("productId", productId);
        }

        int payMethodId = payParamItem.getPayMethodId();
        if (payMethodId > 0) {
            params.put("payMethodId", payMethodId);
        }

        // Phone is the one optional-looking field put in without any check.
        params.put("phone", payParamItem.getPhone());

        int addressId = payParamItem.getAddressId();
        if (addressId > 0) {
            params.put("addressId", addressId);
        }

        String vCode = payParamItem.getvCode();
        if (!StringUtils.isEmpty(vCode)) {
            params.put("vcode", vCode);
        }

        String payPassword = payParamItem.getPayPassword();
        if (!StringUtils.isEmpty(payPassword)) {
            params.put("payPassword", payPassword);
        }

        String couponIds = payParamItem.getCouponIds();
        if (!StringUtils.isEmpty(couponIds)) {
            params.put("couponIds", couponIds);
        }

        String redEnvelopeIds = payParamItem.getRedEnvelopeIds();
        if (!StringUtils.isEmpty(redEnvelopeIds)) {
            params.put("redEnvelopeIds", redEnvelopeIds);
        }

        String remark = payParamItem.getRemark();
        if (!StringUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }


        return params;
    }
}
