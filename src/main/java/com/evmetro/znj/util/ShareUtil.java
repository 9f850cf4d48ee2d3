/*
 * Shares web pages to a WeChat chat or the WeChat timeline through the WeChat SDK, builds share
 * links, and routes the SDK's result code to a callback. Public share methods fill in missing
 * titles or summaries with the app name and obtain a thumbnail from a network image, a drawable or
 * the app logo. They all funnel into one private sender, which records an analytics event, trims
 * the summary, builds the request and sends it. The eager singleton holds the SDK handle and the
 * pending callback. onResp clears the callback after dispatching, so it must be set again before
 * each share.
 */
package com.evmetro.znj.util;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.main.model.ShareEnum;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareUtil {

    private static final ShareUtil instance = new ShareUtil();
    /**
     * Created when the class loads together with the eager singleton, so the application instance
     * must already exist by then.
     */
    private final IWXAPI api = WXAPIFactory.createWXAPI(ZNJApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID");
    IShareCallBack mShareCallBack;
    private static final int THUMB_SIZE = 80;

    private ShareUtil() {

    }

    public static ShareUtil getInstance() {
        return instance;
    }

    /**
     * Query-style link: with name "n", module "m", id key "k" and id "7" it yields
     * "<ROOT_URL>gdmm/jsp?service_name=n&method_name=m&k=7&<APP_SCHEME>". An empty id key drops
     * the "&k=7" part, and the id is appended as given.
     */
    public static String getShareUrl(ShareEnum shareEnum, String id) {
        StringBuffer shareUrl = new StringBuffer();
        shareUrl.append(Constants.Host.ROOT_URL + "gdmm/jsp?");
        shareUrl.append("service_name=");
        shareUrl.append(shareEnum.getName());
        shareUrl.append("&method_name=");
        shareUrl.append(shareEnum.getModule());
        if (!TextUtils.isEmpty(shareEnum.getId())) {
            shareUrl.append("&");
            shareUrl.append(shareEnum.getId());
            shareUrl.append("=");
            shareUrl.append(id);
        }
        shareUrl.append("&");
        shareUrl.append(Constants.APP_SCHEME);

        return shareUrl.toString();
    }

    /**
     * Path-style link: the same inputs give "<ROOT_URL>n/m?k=7&<APP_SCHEME>". Here the id pair is
     * added even when the key is empty.
     */
    public static String getShareUrl2(ShareEnum shareEnum, String id) {
        StringBuffer shareUrl = new StringBuffer();
        shareUrl.append(Constants.Host.ROOT_URL);
        shareUrl.append(shareEnum.getName()).append("/");
        shareUrl.append(shareEnum.getModule());
        shareUrl.append("?").append(shareEnum.getId()).append("=").append(id);
        shareUrl.append("&");
        shareUrl.append(Constants.APP_SCHEME);
        return shareUrl.toString();
    }

    /**
     * Uses the app logo as thumbnail and sends no summary.
     */
    public void shareToWeChatTimeline(String webpageUrl, String title) {
        shareToWeChat(webpageUrl, title, null, getThumbByteArray(), true);
    }

    /**
     * Only the summary gets the app-name default; a null title passes through.
     */
    public void shareToWeChatTimeline(String webpageUrl, String title, String summary, String imageUrl) {
        shareToWeChat(webpageUrl, title, summary == null ? ZNJApplication.getInstance().getString(R.string.app_name) : summary, imageUrl, true);
    }

    public void shareToWeChatSession(String webpageUrl, String title, String summary, String imageUrl) {
        String defaultString = ZNJApplication.getInstance().getString(R.string.app_name);
        shareToWeChat(webpageUrl, title == null ? defaultString : title, summary == null ? defaultString : summary, imageUrl, false);
    }

    /**
     * The image is fetched in an AsyncTask, and onPostExecute hands the bytes to the byte-array
     * overload on the main thread. Any IOException during the fetch falls back to the logo.
     */
    public void shareToWeChat(final String webpageUrl, final String title, final String summary, final String imageUrl, final boolean timeLine) {
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                byte[] thumb;
                try {
                    InputStream netInputStream = new URL(imageUrl).openStream();
                    thumb = BitmapUtils.readStream(netInputStream);
                    if (thumb == null) {
                        thumb = getThumbByteArray();
                    }
                    // Images over 32 * 1024 = 32,768 bytes are decoded again towards 80 x 80. A
                    // 50,000-byte image is reduced, while a 20,000-byte one is sent as fetched.
                    if (thumb.length > 32 * 1024) {
                        thumb = BitmapUtils.decodeBitmapFromByteArray(thumb, THUMB_SIZE, THUMB_SIZE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    thumb = getThumbByteArray();
                }
                return thumb;
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                shareToWeChat(webpageUrl, title, summary, bytes, timeLine);
            }
        }.execute();
    }

    public void shareToWeChatSession(String webpageUrl, String title, String summary, int thumbRes) {
        String defaultString = ZNJApplication.getInstance().getString(R.string.app_name);
        shareToWeChat(webpageUrl, title == null ? defaultString : title, summary == null ? defaultString : summary, BitmapUtils.bmpToByteArray(BitmapUtils.changeColor(BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), thumbRes))), false);
    }

    public void shareToWeChatTimeline(String webpageUrl, String title, int thumbRes) {
        shareToWeChat(webpageUrl, title, null, BitmapUtils.bmpToByteArray(BitmapUtils.changeColor(BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), thumbRes))), true);
    }

    private byte[] getThumbByteArray() {
        return BitmapUtils.bmpToByteArray(BitmapUtils.changeColor(BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), R.drawable.logo)));
    }

    /**
     * The analytics event is recorded before the timeline support check, so it counts refused
     * timeline shares too. Summaries over 50 characters keep only their first 50, while null stays
     * null.
     */
    private void shareToWeChat(String webpageUrl, String title, String summary, byte[] thumb, boolean timeLine) {
        CountEvent event = new CountEvent("WannaToShare");
        JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), event);
        if (summary != null && summary.length() > 50) {
            summary = summary.substring(0, 50);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type followed by the current milliseconds gives requests made in different
        // milliseconds distinct transaction ids.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = timeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        int wxSdkVersion = api.getWXAppSupportAPI();
        // older WeChat versions cannot share to the timeline
        if (timeLine && wxSdkVersion < 553779201) {
            Toast.makeText(ZNJApplication.getInstance().getApplicationContext(),
                    R.string.share_friend_circle_not_support, Toast.LENGTH_SHORT).show();
            return;
        }
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void setmShareCallBack(IShareCallBack mShareCallBack) {
        this.mShareCallBack = mShareCallBack;
    }

    /**
     * OK maps to success and user cancel to cancel; auth denied and every other code map to
     * failure. The callback is then cleared, so a later response cannot reach a listener from an
     * earlier share.
     */
    public void onResp(int errCode) {
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (mShareCallBack != null)
                    mShareCallBack.shareSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (mShareCallBack != null)
                    mShareCallBack.shareCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            default:
                if (mShareCallBack != null)
                    mShareCallBack.shareFailure();
                break;
        }
        mShareCallBack = null;
    }
}
