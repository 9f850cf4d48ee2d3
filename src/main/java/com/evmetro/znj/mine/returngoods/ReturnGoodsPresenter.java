/*
 * Drives the return-goods screen for one order item, which setOrderItem must supply before getData
 * runs. getData reads the item's goods type, tells the view which form to show and stores that
 * type, and toSubmit later uses the stored type to pick one of two request flows. Type 1 sends a
 * refund request. It first compresses and uploads any selected photos and attaches the id string
 * the upload emits. Type 2 asks for confirmation in a dialog and then sends the chosen consumer
 * codes. Both flows read the form through the view's getters, register their request with
 * addSubscribe and finish the Activity on success.
 */
package com.evmetro.znj.mine.returngoods;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnGoodsPresenter extends UploadPhotoPresenter implements ReturnGoodsContract.Presenter {
    ReturnGoodsContract.View contractView;
    /**
     * Copied from the order in getData and stays -1 until then; toSubmit ignores -1 and any value
     * other than 1 or 2.
     */
    private int regoodsType = -1;
    /**
     * Used for strings, dialogs, navigation and finish() after a successful request, so it must be
     * the screen's own Activity.
     */
    private Activity mContext;
    OrderItem orderItem;

    public ReturnGoodsPresenter(Activity mContext, ReturnGoodsContract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
        // The presenter registers itself on the view during construction, so the view must already
        // accept a presenter at that point.
        this.contractView.setPresenter(this);
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public void getData() {
        // If no order item was set, getData returns without touching the view.
        if (orderItem == null) {
            return;
        }
        // Stored because toSubmit chooses its flow from this field rather than from the order
        // item.
        regoodsType = orderItem.getGoodsType();
        // For a type other than 1 or 2 neither branch runs, but showContent below still renders
        // the order.
        switch (regoodsType) {
            case 1:
                contractView.showSended(1);
                break;
            case 2:
                List<VouchersInfo> list = orderItem.getGoodsCardList();
                // Type 2 passes the item's card list and the order's canExpireback flag to the
                // view. showSended then gets 0, where type 1 passes 1.
                contractView.showConsumerCoupon(list, orderItem.getCanExpireback());
                contractView.showSended(0);
                break;
        }
        contractView.showContent(orderItem);
    }

    /**
     * 发送电子卡券申请退货
     */
    @Override
    public void sendedVirtualApplyReGoods() {
        RegoodsInfoBean applyRegoodsInfo = contractView.getApplyRegoodsInfo();
        CouponSelectedItem mSelectItems = contractView.getCouponList();
        // The code selection is checked before the form info, so a missing selection shows a toast
        // while a null form returns silently.
        if (mSelectItems == null || mSelectItems.getCardCodes() == null) {
            ToastUtil.showShortToast("请选择要退的消费码");
            return;
        }
        if (applyRegoodsInfo == null) {
            return;
        }
        confirmRegoods(applyRegoodsInfo, mSelectItems);
    }

    public void confirmRegoods(RegoodsInfoBean applyRegoodsInfo, CouponSelectedItem couponSelectedItem) {
        // The request is sent only from the dialog's confirm callback.
        DialogUtil.showConfirmDialog(mContext,
                mContext.getString(R.string.regoods_confirm_tips),
                mContext.getString(R.string.regoods_confirm),
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        virtualReGoodsApply(applyRegoodsInfo, couponSelectedItem);
                    }
                });
    }

    public void virtualReGoodsApply(RegoodsInfoBean applyRegoodsInfo, CouponSelectedItem couponSelectedItem) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoodsCard");
        params.put("method_name", "back");
        // cardSn carries the card-code string from the selection. reason comes from
        // getReasonSended. The free-text explanation is optional and is sent as remark only when
        // it is non-empty.
        params.put("cardSn", couponSelectedItem.getCardCodes());
        params.put("orderItemId", applyRegoodsInfo.getOrderItemId());
        params.put("reason", applyRegoodsInfo.getReasonSended());
        if (!TextUtils.isEmpty(applyRegoodsInfo.getExplain())) {
            params.put("remark", applyRegoodsInfo.getExplain());
        }
        // The JSON response is mapped to a CouponRegoodsBean, which is then handed to the success
        // screen.
        addSubscribe(RetrofitManager.getInstance().getUserService().applyRegoodsVirtual(params)
                .map(RxUtil.<CouponRegoodsBean>transformerJson())
                .compose(RxUtil.<CouponRegoodsBean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<CouponRegoodsBean>() {

                    @Override
                    public void onNext(CouponRegoodsBean couponRegoodsBean) {
                        super.onNext(couponRegoodsBean);
                        Bundle bundle = new Bundle();
                        // The bean is Parcelable so it can travel in the Bundle under
                        // key_regoods_item. The Activity is finished after navigating, so going
                        // back skips the form.
                        bundle.putParcelable("key_regoods_item", couponRegoodsBean);
                        NavigationUtil.toReturnGoodsSuccess(mContext, bundle);
                        mContext.finish();
                    }
                }));
    }

    @Override
    public void sendedApplyReGoods() {
        RegoodsInfoBean real = contractView.getApplyRegoodsInfo();
        if (real == null) {
            return;
        }
        // For physical goods the explanation is required, and getParamMap also sends it as the
        // reason parameter.
        if (TextUtils.isEmpty(real.getExplain())) {
            ToastUtil.showShortToast(R.string.toast_regoods_real_reason_tips);
            return;
        }

        final List<String> photoPaths = contractView.getSelectPhoto();
        // With no photos the request is sent at once, without a bcImgIds parameter.
        if (ListUtils.isEmpty(photoPaths)) {
            Map<String, String> param = getParamMap(null, real);
            sendRealApplyNoPic(param);
            return;
        }

        // The upload emits a string that becomes bcImgIds. flatMap chains the refund request so it
        // starts only after that emission. The retry and loading-indicator transformers wrap the
        // whole chain.
        addSubscribe(compressAndUpload(photoPaths, 7)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        Logger.d("aids ====>", s);
                        Map<String, String> param = getParamMap(s, real);
                        return sendRealApply(param);
                    }
                })
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        ToastUtil.showShortToast(R.string.toast_returngoods_success);
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Builds the refund request body. s is the uploaded image id string or null, and it is added
     * only when non-empty. Example: with s = null the map holds exactly five entries:
     * service_name, type, reason, orderItemId and num.
     */
    private Map<String, String> getParamMap(String s, RegoodsInfoBean real) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmOrderRefund");
        map.put("type", "2");
        map.put("reason", real.getExplain());
        map.put("orderItemId", real.getOrderItemId());
        map.put("num", real.getNum());
        if (!TextUtils.isEmpty(s)) {
            map.put("bcImgIds", s);
        }
        return map;
    }

    /**
     * Returns the request without subscribing so it can be chained after the upload; the caller
     * subscribes.
     */
    private ObservableSource<Boolean> sendRealApply(Map<String, String> param) {
        return RetrofitManager.getInstance().getUserService().applyReturnGoods(param)
                .map(RxUtil.<Boolean>transformerBaseJson());
    }

    /**
     * Same request and success handling as the photo flow, but subscribed on its own with no
     * upload step.
     */
    private void sendRealApplyNoPic(Map<String, String> param) {
        addSubscribe(RetrofitManager.getInstance().getUserService().applyReturnGoods(param)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        ToastUtil.showShortToast(R.string.toast_returngoods_success);
                        mContext.finish();
                    }
                })
        );
    }

    @Override
    public void toSubmit() {
        // Relies on getData having stored the type; before that regoodsType is -1 and a submit is
        // ignored.
        switch (regoodsType) {
            case 1:
                sendedApplyReGoods();
                break;
            case 2:
                sendedVirtualApplyReGoods();
                break;
        }
    }

    @Override
    public void selectReturnReason(OnClickListener onClickListener, OnItemClickListener onItemClickListener) {
        // The reasons come from a string array resource. The caller's listeners decide what a
        // click does, so this method does not record the chosen reason itself.
        List<String> list = Arrays.asList(StringUtils.getStringArray(mContext, R.array.returngoods_reason_array));
        DialogPlus.newDialog(mContext)
                .setAdapter(new ArrayAdapter<String>(mContext, R.layout.layout_returngoods_item, R.id.dialog_item_tv, list))
                .setHeader(R.layout.dialog_returngoods_sel_header)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .setOnItemClickListener(onItemClickListener)
                .create().show();
    }
}
