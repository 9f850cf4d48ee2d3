/*
 * Starts Alipay, WeChat and UnionPay payments and maps each provider's result to success, cancel
 * or failure on a SimplePayCallback. The blocking Alipay call runs on an IO thread and answers on
 * the main thread. WeChat and UnionPay answer later from other screens, so their callbacks wait in
 * static fields until onWxPayResult or onUnionPayResult takes and clears them. Only one payment of
 * each kind can be pending; starting a new one replaces the earlier callback. Cancel and failure
 * also call onFinish, while success calls only onSuccess.
 */
package com.evmetro.lib.pay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 发起第三方支付(支付宝、微信、银联)，结果回调 {@link SimplePayCallback}
 */
public class PayFactory {

    /** 支付宝：支付成功 */
    static final String ALIPAY_SUCCESS = "9000";
    /** 支付宝：正在处理中(以服务端查询为准，按未完成处理) */
    static final String ALIPAY_PROCESSING = "8000";
    /** 支付宝：用户取消 */
    static final String ALIPAY_CANCEL = "6001";

    /** 支持微信支付的最低微信 SDK 版本 */
    static final int WX_PAY_SUPPORTED_SDK_INT = 0x22000001;
    /** 微信支付结果：成功、取消 */
    public static final int WX_ERR_OK = 0;
    public static final int WX_ERR_USER_CANCEL = -2;

    /** 等待微信支付结果的回调(微信支付结果页收到结果后交给 {@link #onWxPayResult(int)}) */
    private static SimplePayCallback sWxPayCallback;
    /** 等待银联支付结果的回调 */
    private static SimplePayCallback sUnionPayCallback;

    private PayFactory() {
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 服务端签好名的订单串
     */
    public static void alipay(Context context, final String orderInfo, final SimplePayCallback callback) {
        final Activity activity = findActivity(context);
        // payV2 blocks until the user leaves the Alipay screen, so it runs on the IO scheduler and
        // the result is handled on the main thread.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) {
                        // A null map gives a null status, which falls through to failure with a
                        // null message.
                        String status = result == null ? null : result.get("resultStatus");
                        if (ALIPAY_SUCCESS.equals(status)) {
                            success(callback);
                        } else if (ALIPAY_CANCEL.equals(status)) {
                            cancel(callback);
                        } else {
                            // Any other status, including the processing code 8000, is reported as
                            // failure with the SDK's memo text.
                            failure(callback, result == null ? null : result.get("memo"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Exceptions thrown by the SDK call arrive here and are reported with
                        // their message.
                        failure(callback, throwable.getMessage());
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param payParam 服务端返回的微信支付参数(partnerid、prepayid、noncestr、timestamp、package、sign)
     */
    public static void wxpay(Context context, String appId, Object payParam, SimplePayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        // If the installed WeChat reports a supported API level below this value, failure is
        // reported before any request is built.
        if (api.getWXAppSupportAPI() < WX_PAY_SUPPORTED_SDK_INT) {
            failure(callback, "未安装微信或微信版本过低");
            return;
        }
        // payParam must serialize to a JSON object; any bean or map carrying the fields named
        // below works.
        JsonObject json = new Gson().toJsonTree(payParam).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = appId;
        // Each field accepts either spelling; for example, an object with "prepayId" but no
        // "prepayid" still fills req.prepayId.
        req.partnerId = value(json, "partnerid", "partnerId");
        req.prepayId = value(json, "prepayid", "prepayId");
        req.nonceStr = value(json, "noncestr", "nonceStr");
        req.timeStamp = value(json, "timestamp", "timeStamp");
        req.packageValue = value(json, "package", "packageValue");
        req.sign = value(json, "sign", "paySign");
        // Set before sendReq so the callback is already in place when the result arrives.
        sWxPayCallback = callback;
        if (!api.sendReq(req)) {
            // A false return means WeChat was not opened and no result will come, so the callback
            // is dropped and failure is reported at once.
            sWxPayCallback = null;
            failure(callback, "无法调起微信支付");
        }
    }

    /**
     * 微信支付结果(由微信支付结果页调用)
     *
     * @param errCode 0 成功，-2 用户取消，其他失败
     */
    public static void onWxPayResult(int errCode) {
        // Reading and then clearing makes each callback fire at most once; a result with no
        // waiting callback is ignored.
        SimplePayCallback callback = sWxPayCallback;
        sWxPayCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == WX_ERR_OK) {
            success(callback);
        } else if (errCode == WX_ERR_USER_CANCEL) {
            cancel(callback);
        } else {
            failure(callback, null);
        }
    }

    /**
     * 银联支付
     *
     * @param tn 服务端返回的交易流水号
     */
    public static void unionPay(Context context, String tn, SimplePayCallback callback) {
        // Stored before UnionPayActivity starts; that activity later reports through
        // onUnionPayResult.
        sUnionPayCallback = callback;
        Activity activity = findActivity(context);
        Intent intent = new Intent(activity != null ? activity : context, UnionPayActivity.class);
        intent.putExtra(UnionPayActivity.EXTRA_TN, tn);
        // With no activity in the context chain, starting an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 银联支付结果(UnionPayActivity 收到后交回)
     *
     * @param result 银联返回的 pay_result：success、fail、cancel；null 表示没能发起
     */
    static void onUnionPayResult(String result, String message) {
        SimplePayCallback callback = sUnionPayCallback;
        sUnionPayCallback = null;
        if (callback == null) {
            return;
        }
        // Compared ignoring case; null or any other value, such as "fail", goes to failure with
        // the given message.
        if ("success".equalsIgnoreCase(result)) {
            success(callback);
        } else if ("cancel".equalsIgnoreCase(result)) {
            cancel(callback);
        } else {
            failure(callback, message);
        }
    }

    private static void success(SimplePayCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void cancel(SimplePayCallback callback) {
        if (callback != null) {
            callback.onCancel();
            callback.onFinish();
        }
    }

    private static void failure(SimplePayCallback callback, String message) {
        if (callback != null) {
            callback.onFailure(message);
            callback.onFinish();
        }
    }

    /**
     * Returns the first key whose value is present and not JSON null, as a string, or null if
     * there is none.
     */
    private static String value(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement element = json.get(key);
            if (element != null && !element.isJsonNull()) {
                return element.getAsString();
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers until it finds an Activity; a base context that is not a
        // wrapper ends the walk with null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
