/*
 * Drives the order-detail screen: loading the order, deleting it, cancelling an unpaid order,
 * confirming receipt, paying, and calling the shop. Each network action is registered through
 * addSubscribe and reports its result to the View, and most actions also show the view's loading
 * indicator. The order id given to the constructor feeds queryOrderDetail and the three confirm
 * dialogs. Payment fetches parameters first, then picks a payment SDK by code, and PayCallback
 * opens a success screen.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class OrderDetailPresenter extends OrderPresenter implements OrderDetailContract.Presenter {
    private OrderDetailContract.View mView;
    /**
     * Used for the permission request and for starting the call intent.
     */
    private Activity mContext;
    /**
     * Footer clicks other than the cancel view are ignored, so the dialog stays open.
     */
    private OnClickListener tellDialogListener = (dialog, view) -> {
        if (view.getId() == R.id.shop_tell_cancel_tv) {
            dialog.dismiss();
        }
    };
    /**
     * Fixed at construction; used for the detail query and as the target of the dialog-driven
     * delete, cancel and receipt actions.
     */
    private int orderId;
    /**
     * The clicked item is one of the phone strings passed to toTell, and it is dialled only after
     * the CALL_PHONE permission is granted.
     */
    OnItemClickListener tellItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(DialogPlus dialog, final Object item, View view, int position) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // For example, an item "5550100" becomes "tel:5550100".
                            String uriStr = "tel:" + item.toString();
                            Uri uri = Uri.parse(uriStr);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // The toast names the denied permissions, followed by the fixed text.
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
            // The dialog closes right after the request is made, whatever the permission result
            // turns out to be.
            dialog.dismiss();
        }
    };

    public OrderDetailPresenter(Activity context, int orderId, OrderDetailContract.View view) {
        mContext = context;
        this.orderId = orderId;
        mView = view;
    }

    @Override
    public void getData() {
        // Routes the base load entry point to the detail query.
        queryOrderDetail();
    }

    @Override
    public void queryOrderDetail() {
        addSubscribe(getOrderDetail(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseWithServerTime>() {
                    @Override
                    public void onNext(ResponseWithServerTime result) {
                        super.onNext(result);
                        // The response envelope carries the server time, which is copied onto the
                        // detail before the view receives it.
                        OrderDetailInfo orderDetail = (OrderDetailInfo) result.getData();
                        orderDetail.setServerTime(result.getServerTime());
                        mView.showContent(orderDetail);
                    }
                })
        );
    }

    @Override
    public void deleteOrder(int orderId) {
        // The boolean result is not inspected, so any emitted value, even false, reports success
        // to the view.
        addSubscribe(deteleOrderByOrderId(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        mView.showDeleteOrderSuccess();
                    }
                })
        );
    }

    @Override
    public void toTell(Context context, List<String> tests) {
        // A null or empty list shows no dialog.
        if (ListUtils.isEmpty(tests)) {
            return;
        }
        // Bottom-anchored list of numbers with a footer layout; the item listener handles calls
        // and the footer listener handles dismissal.
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv, tests))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(tellDialogListener)
                .setOnItemClickListener(tellItemListener)
                .create();
        dialog.show();
    }

    @Override
    public void pay(final Activity context, final String orderSn, final int payType, final boolean curIsPhysicalOrder, final String parentOrderSn) {
        // Unlike the other requests, this one retries but shows no loading indicator.
        addSubscribe(getPayParams(payType, orderSn)
                .compose(RxUtil.<PayParamItem>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {
                    @Override
                    public void onNext(PayParamItem item) {
                        super.onNext(item);
                        onCreateOrderSuccess(context, item, payType, curIsPhysicalOrder, parentOrderSn);
                    }
                }));
    }

    private void onCreateOrderSuccess(Activity context, PayParamItem item, int payType,
                                      boolean curIsPhysicalOrder, String parentOrderSn) {
        // The callback keeps the parent serial and the physical flag so the success screen can be
        // chosen later.
        PayCallback callback = new PayCallback(context, parentOrderSn, curIsPhysicalOrder);
        // 8: Alipay, 11: WeChat Pay, 3: UnionPay
        switch (payType) {
            case 8:
                PayFactory.alipay(context, item.getSign(), callback);
                break;
            case 11:
                PayFactory.wxpay(context, item.getAppid(), item, callback);
                break;
            case 3:
                PayFactory.unionPay(context, item.getTn(), callback);
                break;
        }
    }

    @Override
    public void cancelUnPayOrder(String orderSn) {
        // The view is notified on any emitted response, whatever its contents.
        addSubscribe(cancelOrder(orderSn)
                .compose(RxUtil.<BaseJsonCallback>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>() {
                    @Override
                    public void onNext(BaseJsonCallback callback) {
                        super.onNext(callback);
                        mView.onCancel();
                    }
                }));
    }

    /**
     * Only success is overridden; it opens the goods pay-success screen for physical orders and
     * the voucher screen otherwise, passing the parent serial along.
     */
    class PayCallback extends SimplePayCallback {
        Activity context;
        String parentSn;
        boolean isPhysical;

        public PayCallback(Activity context, String parentSn, boolean isPhysical) {
            this.context = context;
            this.isPhysical = isPhysical;
            this.parentSn = parentSn;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Bundle args = new Bundle();
            // The receiving screen must read this exact key spelling.
            args.putString("intent_key_parnet_order_sn", parentSn);
            if (isPhysical) {
                NavigationUtil.toPaySuccess(context, args);
            } else {
                NavigationUtil.toPaySuccessVoucher(context, args);
            }
        }
    }

    public void showTimeDialog(final Activity activity) {
        // On confirm, the order list opens at index 0.
        DialogUtil.showConfirmDialog(activity,
                Util.getString(R.string.reorder_tip),
                Util.getString(R.string.confirm),
                false,
                () -> NavigationUtil.toOrderList(activity, 0),
                null);
    }

    public void showCancelOrderDialogs(Context context) {
        DialogUtil.showConfirmDialog(context,
                Util.getString(R.string.dialog_sure_cancel_order_msg),
                Util.getString(R.string.confirm_1), () -> cancelUnPayOrder(String.valueOf(orderId)));
    }

    private void invokeGoods(final int orderId) {
        // Sends fixed module and action names with the order id as a string, parses the JSON into
        // products, retries, and shows loading while it runs.
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .invokeGoods("gdmmOrder", "receiveGoods", orderId + "")
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                    @Override
                    public void onNext(List<ProductInfo> deliveryModelList) {
                        super.onNext(deliveryModelList);
                        mView.showConfirmReceiptGoodsSuccess(deliveryModelList);
                    }
                })
        );
    }

    public void showConfirmReceiptGoodsDialog(Context context) {
        DialogUtil.showConfirmDialog(context,
                Util.getString(R.string.dialog_sure_receipt_msg),
                Util.getString(R.string.confirm_1),
                () -> invokeGoods(orderId));
    }

    public void showDeleteOrderDialog(Context context) {
        DialogUtil.showConfirmDialog(context,
                Util.getString(R.string.dialog_sure_delete_msg),
                Util.getString(R.string.confirm_1),
                () -> deleteOrder(orderId)
        );
    }
}
