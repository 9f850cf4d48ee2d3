/*
 * Customises page loading for the Tencent X5 web view. After each page it reports the title and,
 * when there is back history, asks the listener to show the close icon. On certificate errors it
 * asks the user whether to continue. It also intercepts navigation: schemes other than http and
 * https open through an Intent, and URLs containing wx.tenpay.com reload with a Referer header
 * taken from Html5Activity.
 */
package com.evmetro.znj.common.html5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class MyWebViewClient extends WebViewClient {

    private Context mContext;
    private OverrideUrlLoadListener loadListener;

    public MyWebViewClient(Context context,
                           OverrideUrlLoadListener overrideUrlLoadListener) {
        this.mContext = context;
        this.loadListener = overrideUrlLoadListener;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Only true is ever reported from this class; nothing here asks the listener to hide the
        // close icon.
        if (webView.canGoBack()) {
            loadListener.OverrideUrlLoad(true);
        }

        if (loadListener != null) {
            loadListener.setTitle(webView.getTitle());
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String address, Bitmap icon) {
        super.onPageStarted(webView, address, icon);
    }


    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
        // Continue calls handler.proceed and loads the page despite the certificate error, while
        // Cancel or dismissing the dialog calls handler.cancel. The warning string is the dialog
        // title and the header is its message.
        String header = webView.getResources().getString(R.string.Commons_SslWarningsHeader);
        showContinueCancelDialog(webView.getContext(),
                android.R.drawable.ic_dialog_info,
                webView.getResources().getString(R.string.Commons_SslWarning),
                header + "\n\n",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.proceed();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                });
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Notifies before the URL is inspected, so every intercepted navigation shows the close
        // icon, even when the web view loads the URL itself.
        loadListener.OverrideUrlLoad(true);
        try {
            // Returning true tells the web view this client handled the URL. An exception from
            // jumpUrl, such as ActivityNotFoundException for an unknown scheme, falls back to
            // default handling.
            if (jumpUrl(webView, url)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView, url);

    }

    /**
     * Cancelling the dialog, for example with the back key, calls the negative listener with
     * BUTTON_NEGATIVE, so cancel and the Cancel button behave the same; negativeButtonListener
     * must therefore be non-null.
     */
    public static void showContinueCancelDialog(Context context, int iconId, String title,
                                                String message, final DialogInterface.OnClickListener positiveButtonListener,
                                                final DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                negativeButtonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        builder.setIcon(iconId);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(context.getResources().getString(R.string.Commons_Continue), positiveButtonListener);
        builder.setNegativeButton(context.getResources().getString(R.string.Commons_Cancel), negativeButtonListener);
        builder.create().show();
    }


    /**
     * http and https URLs return false, so the web view loads them normally, except those
     * containing wx.tenpay.com, which are reloaded with the extra header. Every other scheme, such
     * as "tel:123", goes to the system through ACTION_VIEW and returns true.
     */
    private boolean jumpUrl(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("wx.tenpay.com")) {
                view.loadUrl(url, getHeader());
                return true;
            }
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            mContext.startActivity(intent);
            return true;
        }
    }

    /**
     * Returns an empty map when mContext is not an Html5Activity (the cast exception is caught) or
     * the referer is empty; otherwise it returns a single Referer entry.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        try {
            String refererUrl = ((Html5Activity) mContext).getRefererUrl();
            if (!StringUtils.isEmpty(refererUrl)) {
                header.put("Referer", refererUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return header;
    }


    /**
     * Implemented by the host screen: OverrideUrlLoad receives whether to show the close icon, and
     * setTitle receives each finished page's title.
     */
    public interface OverrideUrlLoadListener {
        void OverrideUrlLoad(boolean isShowCloseIcon);

        void setTitle(String title);
    }
}
