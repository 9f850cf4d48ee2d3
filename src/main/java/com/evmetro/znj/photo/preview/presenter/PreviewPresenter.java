/*
 * Backs the image preview screen: it sets or deletes a profile background through the user
 * service, downloads a picture either to save it into a cache folder or to decode it into a
 * Bitmap, fetches shop details, and reads QR codes from a Bitmap. Each network chain is registered
 * through addSubscribe from RxPresenter, and results go to the PreviewContract.View given to the
 * constructor, to callbacks, to toasts or to navigation. Both isCanResolveQr and resolveQRCode
 * decode through getQrResultByBitmap. A decoded pay code leads on to sendBidRequest, whose result
 * reaches the view through handleBidInfo.
 */
package com.evmetro.znj.photo.preview.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.FileUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.photo.preview.presenter.contract.PreviewContract;
import com.evmetro.znj.util.FrescoBitmapCallback;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * 图片预览
 */

public class PreviewPresenter extends RxPresenter implements PreviewContract.Presenter {
    /**
     * Receives background results and shop details, and is handed to applyLoadingIndicator; it
     * stays fixed for the presenter's lifetime.
     */
    private final PreviewContract.View mView;
    /**
     * Taken once from the RetrofitManager singleton and reused by both background calls.
     */
    private final UserService mUserService;


    public PreviewPresenter(PreviewContract.View mView) {
        this.mView = mView;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * 设置背景
     *
     * @param ids
     */
    @Override
    public void setAsBackground(final String ids) {
        // The response is mapped to a Boolean by transformerBaseJson, retried by
        // transformerRetryWhen and wrapped in the view's loading indicator; ids is final so the
        // callback can hand the same ids back to the view.
        addSubscribe(mUserService.setUserBackground("gdmmHomepageImg", "setBackground", ids)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The false flag marks this as the set case; deleteBackground passes true
                        // to the same view method.
                        mView.setOrDeleteBackgroundSuccess(ids, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void deleteBackground(final String ids) {
        // Same chain as setAsBackground, but it calls the delete endpoint.
        addSubscribe(mUserService.deleteUserBackground("gdmmHomepageImg", ids)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.setOrDeleteBackgroundSuccess(ids, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * The request is made on a new thread, and the map step writes the file on that thread before
     * the result is switched to the main thread for the toast. Any exception from the download or
     * the write goes to onError.
     */
    public void downloadSavePic(final Context mContext, String picUri) {
        addSubscribe(RetrofitManager.getInstance().getApiService().downloadPicFromNet(picUri)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, Integer>() {
                    @Override
                    public Integer apply(ResponseBody responseBody) throws Exception {
                        InputStream is = responseBody.byteStream();
                        // A fresh UUID per call means saving the same URL twice produces two
                        // separate files rather than overwriting one.
                        String strFileName = "picture" + UUID.randomUUID().toString() + ".jpg";
                        final File file = StorageUtils.getOwnCacheDirectory(mContext, mContext.getPackageName() + "/pictures");
                        if (!file.exists()) {
                            // mkdir creates only the last folder level, and its result is not
                            // checked.
                            file.mkdir();
                        }
                        File save = new File(file, strFileName);
                        FileUtils.writeFile(is, save);

                        // Asking the media scanner to index the new file lets the gallery list it.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(save);
                        mediaScanIntent.setData(contentUri);
                        mContext.sendBroadcast(mediaScanIntent);

                        // Every path that does not throw returns 1, so failures reach onError
                        // instead of the else branch in onNext.
                        return 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        if (integer == 1)
                            ToastUtil.showShortToast(R.string.toast_save_success);
                        else
                            ToastUtil.showShortToast(R.string.toast_save_pic_fail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the failure toast for any error from the request, the stream read
                        // or the file write.
                        ToastUtil.showShortToast(R.string.toast_save_pic_fail);
                    }
                }));
    }

    /**
     * The callback receives null as its first argument on both success and failure, and the
     * decoding happens off the main thread.
     */
    public final void loadImageBitmap(String imgUri, final FrescoBitmapCallback<Bitmap> mCallback) {
        addSubscribe(RetrofitManager.getInstance().getApiService().downloadPicFromNet(imgUri)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody responseBody) throws Exception {
                        InputStream is = responseBody.byteStream();
                        // Starting from an empty array means a failed stream read is only logged,
                        // and decoding then runs on zero bytes.
                        byte[] bytes = new byte[0];
                        try {
                            bytes = Util.readInputStream(is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // decodeByteArray returns null when the bytes are not an image; RxJava 2
                        // does not allow map to return null, so that case reaches onError and
                        // mCallback.onFailure.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        mCallback.onSuccess(null, bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCallback.onFailure(null, null);
                    }
                }));
    }

    /**
     * 获取商家信息
     *
     * @param shopId
     */
    public void sendBidRequest(String shopId) {
        // Integer.parseInt runs before the chain is built, so a non-numeric id such as "abc"
        // throws NumberFormatException straight to the caller, while "12" becomes 12.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().getShopDetail("gdmmShop", "findById", Integer.parseInt(shopId))
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>() {

                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        super.onNext(shopInfoBean);
                        mView.handleBidInfo(shopInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed or unparsable shop lookup only shows a toast; the view is not
                        // notified.
                        ToastUtil.showShortToast(R.string.toast_unget_shop_info);
                    }
                }));
    }

    /**
     * 解析二维码
     *
     * @param mContext
     */
    public void resolveQRCode(final Activity mContext, final Bitmap imgBitmap) {
        // Decoding and the navigation that follows both run on the UI thread; when the caller is
        // already on it, the Runnable runs at once.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Result result = getQrResultByBitmap(imgBitmap);
                String scanStr = result != null ? result.getText() : null;
                if (result != null) {   //识别成功
                    // Both matchers run on every decoded text, but the pay match is checked first,
                    // so it wins when both would match.
                    String payShopId = QrCodeUtil.matchData(scanStr, "maomaopersonallypay://?");
                    BaseAdBean commonAdBean = QrCodeUtil.matchGoodsData(scanStr, "maomaopersonallyjump://?");
                    if (!TextUtils.isEmpty(payShopId)) {
                        // matchData returning "-1" is treated as a code without a usable shop id.
                        if (payShopId.equals("-1")) {
                            ToastUtil.showShortToast(R.string.toast_unget_shop_info);
                            return;
                        }
                        // A user who is not logged in is sent to login with request code 1, and
                        // the shop request is not made in that case.
                        if (!LoginManager.checkLoginState()) {
                            NavigationUtil.toLogin(mContext, 1);
                        } else {
                            sendBidRequest(payShopId);
                        }
                    } else if (commonAdBean != null) {
                        NavigationUtil.toCommonAd(mContext, commonAdBean);
                        // The preview is closed after navigating away; the pay branch keeps the
                        // activity open, and its shop result arrives later through handleBidInfo.
                        mContext.finish();
                    } else {
                        NavigationUtil.toScanResult(mContext, scanStr);
                        mContext.finish();
                    }
                } else {
                    // Shown when getQrResultByBitmap returned null, that is, no QR code could be
                    // read.
                    ToastUtil.showShortToast("识别失败");
                }
            }
        });

    }

    /**
     * Runs a full decode just to answer yes or no, so it costs as much as resolving the code.
     */
    public boolean isCanResolveQr(Bitmap resizeMatrix) {
        Log.v("TAG", "isCanResolveQr");
        // getQrResultByBitmap reads the width without a null check, so this guard is what keeps a
        // null bitmap from throwing.
        if (resizeMatrix == null) {
            return false;
        } else {
            Result result = getQrResultByBitmap(resizeMatrix);

            return result != null;
        }
    }

    public Result getQrResultByBitmap(Bitmap resizeMatrix) {
        Log.v("TAG", "getQrResultByBitmap");
        int width = resizeMatrix.getWidth();
        int height = resizeMatrix.getHeight();
        // One ARGB int per pixel, with the stride equal to the width; for example, a 200×150
        // bitmap fills 30000 entries.
        int[] pixels = new int[width * height];
        resizeMatrix.getPixels(pixels, 0, width, 0, 0, width, height);

        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        // Tells the reader to interpret the byte content of the code as UTF-8 text.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        QRCodeReader reader = new QRCodeReader();
        try {
            // NotFoundException and ChecksumException leave result null, so the caller gets null.
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            // On a FormatException, decoding is retried on the same binary bitmap without hints;
            // any failure listed below returns null immediately.
            e.printStackTrace();
            try {
                result = reader.decode(bitmap1);
            } catch (ArrayIndexOutOfBoundsException f) {
                f.printStackTrace();
                return null;
            } catch (NotFoundException f) {
                f.printStackTrace();
                return null;
            } catch (ChecksumException f) {
                f.printStackTrace();
                return null;
            } catch (FormatException f) {
                f.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            // Any other exception from the first decode is logged, and the method returns null.
            e.printStackTrace();
        }
        return result;
    }

}
