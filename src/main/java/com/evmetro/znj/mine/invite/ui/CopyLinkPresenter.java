/*
 * Supplies CopyLinkActivity with its invite URL, user info and QR code image. handleUrl encrypts
 * the logged-in user's id, URL-encodes it and wraps it in an invite share link, and getUserInfo
 * passes the current user to the view. loadImageBitmap downloads and downsamples an avatar off the
 * main thread and reports back on the main thread, where createQrCode places the avatar on a
 * 500×500 QR code. The avatar subscription is registered through addSubscribe, so the view's
 * unSubscribe call disposes it.
 */
package com.evmetro.znj.mine.invite.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.AesUtil;
import com.evmetro.znj.util.FrescoBitmapCallback;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

/**
 * 复制连接逻辑处理
 * */
public class CopyLinkPresenter extends RxPresenter implements CopyLinkContract.Presenter {

    Activity mContext;
    CopyLinkContract.View contractView;

    public CopyLinkPresenter(Activity mContext, CopyLinkContract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
        // The presenter registers itself with the view here, so creating it is enough to link the
        // two.
        this.contractView.setPresenter(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void getUserInfo() {

        LoginManager.getUserInfo().subscribeWith(new SimpleDisposableObserver<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                super.onNext(userInfo);
                contractView.showUserInfo(userInfo);
            }
        });
    }

    @Override
    public String handleUrl() {
        int uid = LoginManager.getUid();
        // The numeric uid is turned into a string before it is encrypted.
        String uidString = uid + "";
        String aesString = AesUtil.AES_Encrypt(uidString);
        String encodeString = "";
        try {
            // The encrypted text is URL-encoded so it can be carried as a query value; if encoding
            // fails, the empty string is used instead.
            encodeString = URLEncoder.encode(aesString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ShareUtil.getShareUrl(ShareEnum.INVITE, encodeString);
    }

    @Override
    public void createQrCode(String url, Bitmap logo, ImageView imageView) {
        Bitmap bitmapHead;
        // A null logo, which is what the download-failure path passes, falls back to the bundled
        // default avatar.
        if (logo == null)
            bitmapHead = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ysh_default_user_pic);
        else
            bitmapHead = logo;

        Bitmap qrBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_qr_header);
        // The avatar is combined with the bg_qr_header background before it becomes the QR code's
        // centre logo.
        Bitmap logoHead = BitmapUtils.modifyLogo(qrBitmap, bitmapHead);

        Bitmap codeBmp = QrCodeUtil.generateBmp(url, 500, 500);
        Bitmap result = QrCodeUtil.addlogo(codeBmp, logoHead);
        imageView.setImageBitmap(result);
    }

    //加载网络图片
    public final void loadImageBitmap(final String url, final FrescoBitmapCallback<Bitmap> callback) {
        // The download runs on a new thread, and the decoding in map stays on that thread. Results
        // are switched to the main thread because the callback sets an ImageView.
        SimpleDisposableObserver<Bitmap> observer = RetrofitManager.getInstance().getApiService().downloadPicFromNet(url)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(ResponseBody body) throws Exception {

                        // If reading the stream fails, the exception is printed and an empty array
                        // goes on to decoding.
                        byte[] bytes = new byte[0];
                        InputStream inputStream = body.byteStream();
                        try {
                            bytes = Util.readInputStream(inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The bitmap is decoded with a requested size of 75 by 75.
                        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromByteArray(bytes, 75, 75);
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        // No Uri is known here, so null is passed to both callbacks.
                        callback.onSuccess(null, bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(null, e);
                    }
                });
        // Registering the observer lets unSubscribe dispose of the download if the screen closes
        // first.
        addSubscribe(observer);
    }
}
