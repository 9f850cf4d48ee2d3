/*
 * Turns a scanned shop id into shop details and hands off to the scan-pay screen. The constructor
 * registers the presenter with the view and fetches the local-life service. sendBidRequest parses
 * the id, requests the shop, unwraps the JSON, applies the retry transformer, and shows a loading
 * indicator while the request runs. A non-null result is bundled and passed to
 * NavigationUtil.toScanPay, and then the capture activity finishes; a null result or an error
 * shows the same toast.
 */
package com.evmetro.znj.mine.scancode;

import android.app.Activity;
import android.os.Bundle;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

public class CapturePresenter extends RxPresenter implements CaptureContract.Presenter {
    Activity mContext;
    CaptureContract.View contractView;
    LocalLifeService localLifeService;

    public CapturePresenter(Activity context, CaptureContract.View view) {
        mContext = context;
        contractView = view;
        contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    /**
     * sid must be a decimal integer string, because Integer.parseInt runs before any request is
     * made.
     */
    public void sendBidRequest(String sid) {
        SimpleDisposableObserver<ShopInfoBean> datas = localLifeService.getShopDetail("gdmmShop", "findById", Integer.parseInt(sid)).map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen())
                .compose(RxUtil.<ShopInfoBean>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>() {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBeanResponseListItem) {
                        handleBidInfo(shopInfoBeanResponseListItem);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.showShortToast(R.string.toast_unget_shop_info);
                    }
                });
        addSubscribe(datas);

    }

    public void handleBidInfo(ShopInfoBean bean) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            // The key must match the one ScanCodePayActivity.parserIntent reads the bean back
            // with.
            bundle.putParcelable("key_scanpay_bean", bean);
            NavigationUtil.toScanPay(mContext, bundle);
            // Finishing the scanner removes it from the back stack, so leaving the pay screen does
            // not return to it.
            mContext.finish();
        } else {
            ToastUtil.showShortToast(R.string.toast_unget_shop_info);
        }

    }
}
