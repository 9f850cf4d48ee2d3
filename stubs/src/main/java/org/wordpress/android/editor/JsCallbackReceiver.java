// Stand-in for the WordPress editor's JsCallbackReceiver (the app's fork): the object a WebView exposes to
// page scripts as "nativeCallbackHandler". A script calls executeCallback(callbackId, params), where params
// is "key=value" pairs joined by "~":
//   callback-image-preview   url=<tapped image>~images=<url>,<url>,...
//   callback-shopping-click  id=<goods id>
// and the receiver hands the call on to its listener on the main thread.
package org.wordpress.android.editor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class JsCallbackReceiver {
    public static final String CALLBACK_IMAGE_PREVIEW = "callback-image-preview";
    public static final String CALLBACK_SHOPPING_CLICK = "callback-shopping-click";
    private static final String PARAM_DELIMITER = "~";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnJsEditorStateChangedListener listener;

    public void setOnJsEditorStateChangeListener(OnJsEditorStateChangedListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void executeCallback(final String callbackId, final String params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(callbackId, params);
            }
        });
    }

    private void dispatch(String callbackId, String params) {
        OnJsEditorStateChangedListener target = listener;
        if (target == null || callbackId == null) {
            return;
        }
        Map<String, String> values = parse(params);
        if (CALLBACK_IMAGE_PREVIEW.equals(callbackId)) {
            String images = values.get("images");
            String[] imageUrls = TextUtils.isEmpty(images) ? new String[0] : images.split(",");
            target.onImagePreview(values.get("url"), imageUrls);
        } else if (CALLBACK_SHOPPING_CLICK.equals(callbackId)) {
            target.onShoppingClick(values.get("id"));
        }
    }

    private static Map<String, String> parse(String params) {
        Map<String, String> values = new HashMap<>();
        if (TextUtils.isEmpty(params)) {
            return values;
        }
        for (String pair : params.split(PARAM_DELIMITER)) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }
}
