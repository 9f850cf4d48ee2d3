/*
 * Shows a web page inside an embedded web view and links it to the native app in both directions.
 * The page comes from the launching intent's data string, from a link the presenter looks up by
 * resource id, or, for type "boc_pay", from a self-submitting POST form built from a payment item
 * carried in the intent. Page scripts call the WebviewUtil methods exposed under the name "JS".
 * The activity answers by loading javascript: URLs that call named page functions such as getUid,
 * agentresponsefromapp, catchShareModelFromApp and shareActionResponseFromApp. File inputs work by
 * storing the page's value callback, starting a camera, recorder or gallery request, and then
 * completing that callback from onActivityResult; payment flows set an activity result carrying
 * order_id before finishing.
 */
package com.evmetro.znj.common.html5;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.LoginCallback;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.VersionUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 加载h5的页面
 */
public class Html5Activity extends BaseActivity<Html5Contract.Presenter> implements Html5Contract.View {

    /**
     * Request code 3000 is handled in onActivityResult together with 8 (video capture) and 9
     * (sound recording); for all three the chosen uri is read from the returned intent's data.
     */
    public static final int SELECT_PHOTO = 3000;
    public static final int CAMERA = 1000;
    /**
     * Accept types that openCamera compares by exact string equality to pick video, photo or audio
     * capture; TYPE_FILE is the fallback showSelectPhone uses when the page supplies no type.
     */
    public static final String TYPE_AUDIO = "audio/*";
    public static final String TYPE_VIDEO = "video/*";
    public static final String TYPE_PHOTO = "image/*";
    public static final String TYPE_FILE = "*/*";

    /**
     * Content uri of the file the camera app writes into; onActivityResult copies it to fileUri
     * when request 6 returns RESULT_OK, because the camera result intent is not read for that
     * request.
     */
    private Uri picFileUri;
    private File picFile;

    /**
     * 银行卡支付成功
     */
    public static final int ABC_PAY_SUCCESS = 0x002;
    /**
     * Result codes set by toBOCPayResponse; together with the ABC codes 0x002 and 0x003 they carry
     * order_id in the result intent, while PINGAN_PAY_SUCCESS (0x001) is set without an intent.
     */
    public static final int BOC_PAY_SUCCESS = 0x004;
    /**
     * 银行卡支付失败
     */
    public static final int ABC_PAY_ERROR = 0x003;
    public static final int BOC_PAY_ERROR = 0x005;

    /**
     * These views are dereferenced straight away by initWebView and initView, so they must be
     * non-null by the time onCreate calls initView.
     */
    ScrollSwipeRefreshLayout swipeLayout;
    X5WebView mCurrentWebView;
    ProgressBar mProgressBar;
    ToolbarActionbar toolBar;
    ImageView backIv;
    ImageView closeTv;

    /**
     * 支付成功
     */
    public static final int PINGAN_PAY_SUCCESS = 0x001;
    /**
     * 支付失败
     */
    public static final String PINGAN_PAY_ERROR = "0";
    /**
     * Request code for the login screen opened by toHtml5AgentRequestJs; onActivityResult sends
     * this code to the stored LoginCallback instead of the file-chooser handling.
     */
    public static final int LOGIN_RESULTCODE = 10200;
    ImageView seting_icon;
    /**
     * Created in onCreate before initView, because initView may call queryHtml5Share and wires
     * toolbar and refresh listeners that use it.
     */
    Html5Presenter mPresenter;
    Intent intent;
    /**
     * When set, sharing is enabled from the start, the toolbar title is fixed, and onCreate asks
     * the presenter for local data by this id.
     */
    String newsArticleId;// 图文直播
    private String resId;//h5页面资源的id
    /**
     * Echoed back as the "order_id" extra in the result intents of the payment flows, so the
     * caller can tell which order finished.
     */
    private String orderId;//平安/农行付点付金oderId
    /**
     * Selects the flow: "boc_pay" loads the POST form in initView. handlerBack returns RESULT_OK
     * with order_id for "ccb_pay", "abc_pay" and "boc_pay", while closeClick does so only for the
     * first two.
     */
    private String type;
    private String flag;
    /**
     * Read only by isPushMsgOpenPage; it holds null rather than "" when the extra is absent, since
     * parserIntent overwrites the default.
     */
    private String pushFlag = "";
    /**
     * Passed to the more-menu popup to decide whether a share entry appears; it follows whether
     * html5Item holds usable share data.
     */
    private boolean isShareVisible = false;//控制分享是否显示
    /**
     * Current share metadata, filled from the intent, the presenter or the page bridge; null means
     * there is nothing to share, and the share methods then return without doing anything.
     */
    private Html5ShareItem html5Item = null;
    private boolean isArea = false;//是否显示菜篮子
    private ResponseBankPayParamItem bocItem;
    /**
     * When false, onRefresh cancels the spinner straight away instead of reloading; updateHtmlItem
     * can only turn it on, while setIsRefresh from the page can set it either way.
     */
    private boolean isRefresh = false;//控制刷新控件是否可以显示
    /**
     * Created lazily on the first whitelisted agent request and then reused; it reads the agent*
     * fields at call time, so a newer request replaces what a pending login will send.
     */
    private LoginCallback callback; //进行登录所需的回调
    /**
     * Fields of the most recent agent request, kept so that the login callback and the presenter
     * responses agentRequestSuccess/agentRequestFail can refer back to them through agentReqId.
     */
    private String agentReqId = null;
    private String agentReqUrl;
    private String agentParamers;
    private String agentEncodetype;
    /**
     * Host list text delivered by the presenter; while it is null every agent request is dropped,
     * and once set a request passes when its host occurs anywhere in this text as a substring.
     */
    private String whiteListValue;//白名单
    private String agentPosParam;
    private String agentEncryptType;
    /**
     * Token the page passed with its share request, echoed in shareActionResponseFromApp so the
     * page can match the outcome to the request.
     */
    private String actionNumber;
    /**
     * Set in onCreate; onResume tells the page it appeared only when this is true.
     */
    private boolean isCreate = false;
    private long stopTime;
    private long startTime = 0L;


    private boolean isHome = false;
    /**
     * Unread-message state stored by isShowMessagePoint so the more-menu popup opened later can
     * show the same counts.
     */
    private int isHasNotReadMsg = 0;
    private int notReadMsgNum = 0;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toolBar.setRightImgVisibility(false);
                    break;
                case 1:
                    toolBar.setRightImgVisibility(true);
                    break;
            }

        }
    };
    /**
     * Receives flags from MyWebViewClient: true shows the close button and false hides it.
     * setTitle is left empty because the toolbar title is set in onReceivedTitle instead.
     */
    MyWebViewClient.OverrideUrlLoadListener loadListener = new MyWebViewClient.OverrideUrlLoadListener() {
        @Override
        public void OverrideUrlLoad(boolean isOverride) {
            if (isOverride) {
                closeTv.setVisibility(View.VISIBLE);
            } else {
                closeTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void setTitle(String title) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isCreate = true;
        mPresenter = new Html5Presenter(this, this);
        registerBroadcast();
        initView();
        if (newsArticleId != null) {
            //图文直播
            mPresenter.getLoacalData(newsArticleId);
        }
        //获取域名白名单
        mPresenter.getDomainNameWhiteList();
    }

    /**
     * 解析Intent
     */
    @Override
    protected void parserIntent() {
        // For a news article id the share url is built up front, so sharing works even before the
        // page or presenter supplies any metadata.
        super.parserIntent();
        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        flag = intent.getStringExtra("flag");
        pushFlag = intent.getStringExtra("pushFlag");
        resId = intent.getStringExtra("resourcesId");
        newsArticleId = intent.getStringExtra("key_news_id");
        if (newsArticleId != null) {
            isShareVisible = true;
            html5Item = new Html5ShareItem();
            //图文链接分享的地址
            String shareURL = ShareUtil.getShareUrl(ShareEnum.IMAGE_TEXT_NEWS, newsArticleId);
            html5Item.setShareUrl(shareURL);
        }

    }

    /**
     * Configures the web view, then picks what to load: the POST form for "boc_pay", otherwise the
     * intent's data string, otherwise a presenter lookup by resId. With none of these, nothing is
     * loaded here.
     */
    public void initView() {
        initWebView();
        // Pull-to-refresh is enabled only while the reported dy is 0; any nonzero dy disables it,
        // so scrolling the page does not start a refresh gesture.
        mCurrentWebView.setOnScrollChangedCallback(new X5WebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                if (swipeLayout != null) {
                    if (dy == 0) {
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(false);
                    }
                }
            }
        });

        //设置刷新
        swipeLayout.setMyRefresh(isRefresh);
        // With isRefresh on, reloads the web view's current url; otherwise it stops the spinner
        // the swipe gesture just started.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {  // 如果控制刷新可以使用这里
                if (isRefresh) {
                    if (mCurrentWebView != null) {
                        mCurrentWebView.loadUrl(mCurrentWebView.getUrl());
                    }
                } else {  // 不能刷新
                    swipeLayout.setRefreshing(false);
                }
            }
        });
        // Opens the more-menu popup anchored on the toolbar's right view, passing the unread
        // counts and share visibility stored in the fields.
        toolBar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击更多按钮
                mPresenter.showRightPopwindow(findViewById(R.id.toolbar_right), isHasNotReadMsg, notReadMsgNum, isShareVisible);
            }
        });

        // For this type the intent must carry "bocPayItem"; bocUrlJump returns early when its bank
        // url is empty, leaving the page blank.
        if (!TextUtils.isEmpty(type) && type.equals("boc_pay")) {
            bocItem = intent.getParcelableExtra("bocPayItem");
            //中行支付
            bocUrlJump(bocItem.getBankUrl());
        } else {
            // The intent's data string takes priority over resId; the presenter answers the resId
            // lookup through showHtmlItem.
            String urlPath = intent.getDataString(); //包含传送过来的data  如果返回为空拼接resourcesID
            if (!TextUtils.isEmpty(urlPath)) {
                mCurrentWebView.loadUrl(urlPath);
            } else { // 获取 资源的ID
                if (!TextUtils.isEmpty(resId)) {
                    // 调用分享需要的接口， 吧资源的id传递过去
                    mPresenter.queryHtml5Share(resId);
                }
            }
        }
    }

    /**
     * 指定出现参数的时候 刷新 和 显示菜篮子
     */
    public void updateHtmlItem() {
        // Each flag is only switched on by a value of exactly 1; a later item with 0 leaves an
        // earlier true value in place.
        if (html5Item != null && html5Item.getIsRefresh() == 1) {
            isRefresh = true;
        }
        if (html5Item != null && html5Item.getIsArea() == 1) {
            isArea = true;
        }
        if (html5Item != null) {
            isShareVisible = true;
        }

        swipeLayout.setMyRefresh(isRefresh);
        if (isArea) {
            mPresenter.getShoppingCartNum();
            mPresenter.getShoppingCartNum();

            // Adds the cart icon, which opens the shopping cart; the count comes back separately
            // through showShoppingCartNum.
            toolBar.setUpRightIcon2(R.drawable.ic_user_info_shopping_cart_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toShoppingCart((Activity) mContext);
                }
            });
        }

    }

    /**
     * show 网页地址
     */
    @Override
    public void showHtmlItem(Html5ShareItem item) {
        // Presenter answer to queryHtml5Share: loads the item's link when it has one, then applies
        // its refresh, cart and share flags, even when no link was loaded.
        html5Item = item;
        String linkUrl = html5Item.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl)) {
            mCurrentWebView.loadUrl(linkUrl);
        }

        updateHtmlItem();
    }

    @Override
    public void showWhiteList(String whiteList) {
        // Stored for the host check in toHtml5AgentRequestJs; agent requests that arrive before
        // this call are rejected.
        this.whiteListValue = whiteList;
    }

    @Override
    public void onGetShareMetaData(Html5ShareItem item) {
        // A missing title or the literal string "undefined" clears all share data instead of
        // keeping an earlier item; otherwise only title, content and image are replaced and any
        // existing share url is kept.
        String title = item.getTitle();
        String content = item.getContent();
        String imgUrl = item.getImgUrl();
        if (!TextUtils.isEmpty(title) && !"undefined".equals(title)) {
            isShareVisible = true;
            if (html5Item == null) {
                html5Item = new Html5ShareItem();
            }
            html5Item.setTitle(title);
            html5Item.setContent(content);
            html5Item.setImgUrl(imgUrl);
        } else {
            html5Item = null;
            isShareVisible = false;
        }
    }

    public void closeClick() {
        // Unlike handlerBack, "boc_pay" is not listed here, so closing a boc_pay page leaves
        // whatever result was set before.
        if (!TextUtils.isEmpty(type) && (type.equals("ccb_pay") || type.equals("abc_pay"))) {
            Intent intent = new Intent();
            intent.putExtra("order_id", orderId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void backClick() {
        handlerBack();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mProgressBar.setMax(100);
        // Passing true also deletes disk cache files, so each opening of the activity starts
        // without cached resources.
        mCurrentWebView.clearCache(true);
        WebSettings webSettings = mCurrentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentWebView.getSettings().setMixedContentMode(0);
        }
        // Exposes WebviewUtil to page scripts as window.JS; only its methods annotated with
        // @JavascriptInterface can be called from the page.
        mCurrentWebView.addJavascriptInterface(new WebviewUtil(), "JS");
        String ua = mCurrentWebView.getSettings().getUserAgentString();
        // Appends " AppVersion/<versionName>/ByAndroid" to the engine's default agent string, so a
        // server or page script can recognise the app and its version from the request.
        String newUA = ua + " AppVersion/" + VersionUtils.getVersionName(mContext) + "/ByAndroid";
        mCurrentWebView.getSettings().setUserAgentString(newUA);
        //设置加载进来的页面自适应手机屏幕
        mCurrentWebView.getSettings().setLoadWithOverviewMode(true);
        mCurrentWebView.getSettings().setUseWideViewPort(true);
        mCurrentWebView.getSettings().setAllowFileAccess(true);
        mCurrentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mCurrentWebView.getSettings().setSupportZoom(true);
        mCurrentWebView.getSettings().setBuiltInZoomControls(true);
        mCurrentWebView.getSettings().setSupportMultipleWindows(false);
        //设置webview是否打开缓存
        mCurrentWebView.getSettings().setAppCacheEnabled(true);
        //开启DOM存储
        mCurrentWebView.getSettings().setDomStorageEnabled(true);
        //设置webview是否允许定位
        mCurrentWebView.getSettings().setGeolocationEnabled(true);
        //设置webview的缓存的容量大小
        mCurrentWebView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        //设置webview的缓存的路径
        mCurrentWebView.getSettings().setAppCachePath(this.getDir("appcache", 0).getPath());
        //设置webivew打开webdatabase
        mCurrentWebView.getSettings().setDatabasePath(this.getDir("databases", 0).getPath());
        //geolocation
        mCurrentWebView.getSettings().setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        //设置webview的播放模式
        mCurrentWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mCurrentWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Installs the view client and chrome client that handle page titles, progress, script
        // dialogs and file inputs.
        initializeCurrentWebView();

        // Downloads are not saved by the app; MyWebViewDownLoadListener passes each download url
        // to another app.
        mCurrentWebView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * 中行银联跳转
     *
     * @param bocPayurl 表单提交地址
     */
    private void bocUrlJump(String bocPayurl) {
        if (TextUtils.isEmpty(bocPayurl)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("merchantNo", bocItem.getMerchantNo());
        map.put("orderNo", bocItem.getOrderNo());
        map.put("payType", bocItem.getPayType());
        map.put("curCode", bocItem.getCurCode());
        map.put("orderAmount", String.valueOf(bocItem.getOrderAmount()));
        map.put("orderTime", bocItem.getOrderTime());
        map.put("orderNote", bocItem.getOrderNote());
        map.put("orderUrl", bocItem.getOrderUrl());
        map.put("orderTimeoutDate", bocItem.getOrderTimeoutDate());
        map.put("signData", bocItem.getSignData());

        // The entries come from a HashMap, so the hidden inputs follow hash order and not the
        // order of the put calls.
        Set set = map.entrySet();
        createBocForum(mCurrentWebView, bocPayurl, set);
    }

    /**
     * Builds a page whose body onload submits form1, so loading it sends the web view to action
     * with a POST of the given fields. For example, an entry orderNo=123 becomes <input
     * name='orderNo' type='hidden' value='123' /> inside the form.
     */
    private void createBocForum(WebView webView, String action,
                                Collection<Map.Entry<String, String>> postData) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        sb.append(String.format("<form id='form1' action='%s' method='%s'>",
                action, "post"));
        Iterator previous = postData.iterator();
        while (previous.hasNext()) {
            Map.Entry value = (Map.Entry) previous.next();
            sb.append(String.format(
                    "<input name='%s' type='hidden' value='%s' />",
                    value.getKey(), value.getValue()));
        }
        sb.append("</form></body></html>");
        // Loads the markup as an inline text/html document in UTF-8; the form's submit then
        // replaces it with the bank's response page.
        webView.loadData(sb.toString(), "text/html", "UTF-8");
    }


    /**
     * Back walks the web view's history first; only at the start of history does it finish,
     * returning RESULT_OK with order_id for the three payment types.
     */
    private void handlerBack() {
        if (mCurrentWebView.canGoBack()) {
            mCurrentWebView.goBack();
        } else {
            if (!TextUtils.isEmpty(type) && (type.equals("ccb_pay") || type.equals("abc_pay") || type.equals("boc_pay"))) {
                //处理支付
                Intent intent = new Intent();
                intent.putExtra("order_id", orderId);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }


    /**
     * True when the activity was opened with a non-empty pushFlag extra.
     */
    private boolean isPushMsgOpenPage() {
        return !TextUtils.isEmpty(pushFlag);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        mCurrentWebView.clearCache(true);
        unregisterReceiver(doUidReceiver);
        mCurrentWebView.getSettings().setBuiltInZoomControls(true);
        mCurrentWebView.setVisibility(View.GONE);
        mCurrentWebView.removeAllViews();
        mCurrentWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_html5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Toggles the soft keyboard: it shows if hidden and hides if shown, with HIDE_NOT_ALWAYS as
     * the hide flag.
     */
    private void chageInputState(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * fileUri holds the uri chosen for the pending file input. mFilePathCallback serves the
     * single-uri openFileChooser path and mFilePathCallbacks the array path of onShowFileChooser;
     * whichever is non-null receives the result.
     */
    Uri fileUri;
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;

    //初始化
    private void initializeCurrentWebView() {
        // MyWebViewClient reports through loadListener, which controls the close button.
        MyWebViewClient mWebViewClient = new MyWebViewClient(mContext, loadListener);
        mCurrentWebView.setWebViewClient(mWebViewClient);
        mCurrentWebView.setWebChromeClient(new WebChromeClient() {

            View myNormalView;
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;

            // The three openFileChooser forms serve callers that pass no type, a type, or a type
            // plus capture hint; only the three-argument form treats a non-empty capture value as
            // a request to go straight to the camera.
            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                mFilePathCallback = uploadMsgs;
                showSelectPhone("", false);
            }

            public void openFileChooser(ValueCallback uploadMsgs,
                                        String acceptType) {
                mFilePathCallback = uploadMsgs;
                showSelectPhone(acceptType, false);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsgs,
                                        String acceptType, String capture) {
                mFilePathCallback = uploadMsgs;
                showSelectPhone(acceptType, !StringUtils.isEmpty(capture));
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mFilePathCallbacks = filePathCallback;
                String[] types = fileChooserParams.getAcceptTypes();
                String type = "*/*";
                if (types != null && types.length > 0) {
                    type = types[0];
                }
                showSelectPhone(type, fileChooserParams.isCaptureEnabled());
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar shows the view's own progress and hides from 95 on, while the swipe
                // spinner runs only below 10. For example, 5 shows the bar and starts the spinner,
                // 50 stops the spinner, and 96 hides the bar.
                int progress = mCurrentWebView.getProgress();
                mProgressBar.setProgress(progress);
                mProgressBar.setVisibility(progress >= 95 ? View.GONE : View.VISIBLE);
                if (newProgress >= 10) {
                    swipeLayout.setRefreshing(false);
                } else {
                    if (!swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                    }
                }

            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);

            }

            @Override
            public void onReceivedTitle(WebView webView, String webTitle) {
                // A news-article page always shows the fixed title instead of the document title.
                super.onReceivedTitle(webView, webTitle);
                String title;
                if (newsArticleId != null) {
                    //图文直播
                    title = "图文直播";
                } else {
                    title = webTitle;
                }
                toolBar.setTitle(title);

            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
                new AlertDialog.Builder(Html5Activity.this)
                        .setTitle(mContext.getString(R.string.prompt))
                        .setMessage(s1)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        jsResult.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, final JsResult jsResult) {
                new AlertDialog.Builder(Html5Activity.this)
                        .setTitle(mContext.getString(R.string.prompt))
                        .setMessage(s1)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        jsResult.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        jsResult.cancel();
                                    }
                                })
                        .create().show();
                return true;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean isDialog,
                                          boolean isUserGesture, Message msg) {
                return false;
            }
        });
    }

    private void showSelectPhone(String type, boolean isCapture) {
        if (TextUtils.isEmpty(type))
            type = TYPE_FILE;
        if (isCapture)
            openCamera(type);
        else {
            DialogUtil.showSelectPicDialog(mContext, listener, type);
        }
    }

    /**
     * Each option view's tag holds the accept type given to showSelectPicDialog. Cancel completes
     * the pending callbacks with null, so the page's file input is released.
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            final String acceptType = (String) view.getTag();
            switch (view.getId()) {
                case R.id.dialog_take_picture:
                    dialog.dismiss();
                    openCamera(acceptType);
                    break;
                case R.id.dialog_gallery:
                    dialog.dismiss();
                    mPresenter.selectPicture(acceptType);
                    break;
                // 点击取消
                case R.id.shop_tell_cancel_tv:
                    dialog.dismiss();
                    resetFilePathCallback();
                    break;
            }
        }
    };

    public void openCamera(final String acceptType) {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                .setPermissions(permission.CAMERA, permission.VIBRATE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (acceptType.equals(TYPE_VIDEO)) {
                    recordVideo();
                } else if (acceptType.equals(TYPE_PHOTO)) {
                    openSystemCamera();
                } else if (acceptType.equals(TYPE_AUDIO)) {
                    recordSound();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Set by a successful result in onActivityResult and reset in handlePopWindow after the uri
     * has been delivered.
     */
    boolean isSelected = false;

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_VIDEO_QUALITY 1 requests high-quality capture from the camera app.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 8);
    }

    private void recordSound() {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        startActivityForResult(intent, 9);
    }

    private void openSystemCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture starts only if some app handles ACTION_IMAGE_CAPTURE and the presenter
        // created a file; an IOException from createImageFile is only printed, and then nothing is
        // launched.
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            picFile = null;
            try {
                picFile = mPresenter.createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (picFile != null) {
                // The authority is the application id plus ".android.fileprovider", for example
                // a.b.android.fileprovider for id a.b; it must match a provider declared for the
                // app or getUriForFile throws.
                picFileUri = FileProvider.getUriForFile(mContext, this.getPackageName() + ".android.fileprovider", picFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picFileUri);
                startActivityForResult(takePictureIntent, 6);
            }
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handlerBack();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        //send js
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentWebView != null) {
                        //关闭
                        mCurrentWebView.loadUrl("javascript:didAppear('0')");
                    }
                }
            });
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        //send js
        if (isCreate) {
            if (mCurrentWebView != null) {
                mCurrentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl("javascript:didAppear('1')");
                        }
                    }
                });
            }
        }
        super.onResume();
        //如果从登陆中返回就可以获取消息
        if (mPresenter != null && LoginManager.checkLoginState()) {
            mPresenter.getHasMessage();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_RESULTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.onLogin();  //登陆成功
                }
            } else {
                if (callback != null)
                    callback.onCancel();
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                //camera
                if (requestCode == 6) {
                    fileUri = picFileUri;
                    isSelected = true;
                    //album
                } else if (requestCode == 3000 || requestCode == 8 || requestCode == 9) {
                    if (data != null) {
                        fileUri = data.getData();
                        isSelected = true;
                    }
                } else if (requestCode == 7) {
                    if (data != null) {
                        ArrayList<String> urls = data.getStringArrayListExtra("intent_key_choose_image_list");
                        String filePath = urls.get(0);
                        File imgFile = new File(filePath);
                        fileUri = Uri.fromFile(imgFile);
                        isSelected = true;
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                resetFilePathCallback();
            }
            handlePopWindow();
        }

    }

    /**
     * Bridge calls may arrive off the UI thread, so the methods that call back into the page post
     * a Runnable to the web view instead of loading directly.
     */
    public class WebviewUtil {

        //接收链接类型，content_url，图文类型/视频类型，链接id
        @JavascriptInterface
        public void linkToAndroid(String linkType, String mLinkUrl, String linkModId, String resourceId, String mLinkTo) {
            // linkModId is parsed only when it is non-empty and not the literal "undefined"; a
            // non-numeric value makes Integer.parseInt throw. The finished AdInfo is handed to the
            // common ad navigation.
            AdInfo info = new AdInfo();
            info.setLinkType(linkType);
            info.setLinkUrl(mLinkUrl);
            if (!TextUtils.isEmpty(linkModId) && !"undefined".equals(linkModId)) {
                info.setLinkModid(Integer.parseInt(linkModId));
            }
            info.setResourceId(resourceId);
            info.setLinkTo(mLinkTo);
            NavigationUtil.toCommonAd(mContext, info);
        }

        @JavascriptInterface
        public void linkToBuyAndroid(String linkType, String mLinkUrl, String linkModId, String resourceId, String mLinkTo, String Itemcount) {
            AdInfo info = new AdInfo();
            info.setLinkType(linkType);
            info.setLinkUrl(mLinkUrl);
            if (!TextUtils.isEmpty(linkModId) && !"undefined".equals(linkModId)) {
                info.setLinkModid(Integer.parseInt(linkModId));
            }
            info.setResourceId(resourceId);
            info.setLinkTo(mLinkTo);
            info.setItemcount(Itemcount);
            NavigationUtil.toCommonAd(mContext, info);
        }

        @JavascriptInterface
        public void needUidfromAndroid() {
            if (LoginManager.checkLoginState() && mCurrentWebView != null) {//判断用户是否登录
                mCurrentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl("javascript:getUid('" + LoginManager.getUid() + "')");
                        }
                    }
                });
            } else {
                NavigationUtil.toLogin((Activity) mContext, 14444);
            }
        }

        @JavascriptInterface
        public void toPingAnPayResponse(String res) {

            if (res.equals(PINGAN_PAY_ERROR)) {
                finish();
            } else if (res.equals("1")) { //支付成功
                setResult(PINGAN_PAY_SUCCESS);
                finish();
            }
        }

        @JavascriptInterface
        public void toABCPayResponse(String res) {
            Intent intent = new Intent();
            if (res.equals(PINGAN_PAY_ERROR)) {
                intent.putExtra("order_id", orderId);
                setResult(ABC_PAY_ERROR, intent);
            } else if (res.equals("1")) { //支付成功
                intent.putExtra("order_id", orderId);
                setResult(ABC_PAY_SUCCESS, intent);
            }
            finish();
        }

        @JavascriptInterface
        public void toBOCPayResponse(String res) {
            Logger.d("resCode :" + res + ",orderId =" + orderId);
            Intent intent = new Intent();
            if (res.equals(PINGAN_PAY_ERROR)) {
                intent.putExtra("order_id", orderId);
                setResult(BOC_PAY_ERROR, intent);
            } else if (res.equals("1")) { //支付成功
                intent.putExtra("order_id", orderId);
                setResult(BOC_PAY_SUCCESS, intent);
            }
            finish();
        }

        @JavascriptInterface
        public void toHtml5AgentRequestJs(String reqId, String reqUrl, String mustLogin, String paramers, String encodetype, String posparam,
                                          String encrypttype) {
            if (TextUtils.isEmpty(reqUrl)) {
                return;
            }
            Uri uri = Uri.parse(reqUrl);
            String host = uri.getHost();
            if (whiteListValue == null || host == null || !whiteListValue.contains(host)) {
                return;
            }
            agentReqId = reqId;
            agentParamers = paramers;
            agentEncodetype = encodetype;
            agentReqUrl = reqUrl;
            agentPosParam = posparam;
            agentEncryptType = encrypttype;
            if (callback == null) {
                callback = new LoginCallback() {
                    @Override
                    public void onLogin() {
                        String params = getParams(agentParamers, agentEncodetype);
                        mPresenter.sendAgentRequest(agentReqUrl, params, agentPosParam, agentEncryptType);
                    }

                    @Override
                    public void onCancel() {
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl("javascript:agentresponsefromapp('" + agentReqId + "','notlogin')");
                        }
                    }
                };
            }
            //是否需要走训登陆
            if ("1".equals(mustLogin)) { //需要登陆
                if (!LoginManager.checkLoginState()) {//没有登陆
                    NavigationUtil.toLogin((Activity) mContext, LOGIN_RESULTCODE);
                } else {//登陆了
                    callback.onLogin();
                }
            } else {//无需走登陆
                callback.onLogin();
            }
        }

        @JavascriptInterface
        public void toHtml5AgentRequestJs(String reqId, String reqUrl, String mustLogin,
                                          String paramers, String encodetype) {
            toHtml5AgentRequestJs(reqId, reqUrl, mustLogin, paramers, encodetype, null, null);
        }

        //由H5调用 那一页面唤起的分享就把该页面的url传递过来
        @JavascriptInterface
        public void toHtml5ShareJs(String actionNumber, String shareTitle, String shareContent,
                                   String shareImgUrl, String shareLinkUrl, String shareType) {
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin((Activity) mContext, 1001);
                return;
            }
            Html5Activity.this.actionNumber = actionNumber;
            mPresenter.setShareCallBack(shareCallBack);
            mPresenter.toHtml5ShareJs(shareTitle, shareContent, shareImgUrl, shareLinkUrl, shareType);
        }

        // 关闭电台播放方法 帖子视频播放时触发的
        @JavascriptInterface
        public void videoonplaying() {
            // Only posts the stop-play event on the bus; any subscriber to StartAndStopEvent
            // reacts to it.
            StartAndStopEvent event = new StartAndStopEvent();
            event.setStartAndStopPlay(false);
            RxBus.getInstance().send(event);
        }

        /**
         * 这两个方法是针对 事件传递到 html5 的时候 1 是需要刷新  0 是不需要刷新 注意 1 是字符串
         *
         * @param Isrefresh 这两个方法是针对 事件传递到 html5 的时候 1 是否需要刷新  0 是不需要刷新 注意 1 是字符串
         */
        @JavascriptInterface
        public void setIsRefresh(String Isrefresh) {
            // Any value other than the string "1", including null, turns refresh off.
            if ("1".equals(Isrefresh)) {
                isRefresh = true;
            } else {
                isRefresh = false;
            }
            if (swipeLayout != null) {
                swipeLayout.setMyRefresh(isRefresh);
            }
        }

        @JavascriptInterface
        public void setHtml5ShareContent(String mHtml5ShareTitle, String mHtml5ShareContent,
                                         String mHtml5ShareImgUrl, String mHtml5ShareUrl) {

            // The image and share urls arrive URL-encoded and are decoded before storing, so
            // "a%20b" is stored as "a b". A missing or "undefined" title clears the share data, as
            // in onGetShareMetaData.
            if (!TextUtils.isEmpty(mHtml5ShareTitle) && !"undefined".equals(mHtml5ShareTitle)) {
                isShareVisible = true;
                if (html5Item == null) {
                    html5Item = new Html5ShareItem();
                }
                html5Item.setTitle(mHtml5ShareTitle);
                html5Item.setContent(mHtml5ShareContent);
                try {
                    html5Item.setImgUrl(URLDecoder.decode(mHtml5ShareImgUrl, "UTF-8"));
                    html5Item.setShareUrl(URLDecoder.decode(mHtml5ShareUrl, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                html5Item = null;
                isShareVisible = false;
            }

        }

        @JavascriptInterface
        public void getHtml5ShareContent() {
            // With no share item the page receives "{}"; otherwise title and content go in as they
            // are and both urls are URL-encoded, so the JSON placed inside the single-quoted
            // JavaScript argument carries them in encoded form.
            Map<String, String> map = new HashMap<>();
            if (html5Item != null) {
                map.put("title", html5Item.getTitle());
                map.put("content", html5Item.getContent());
                try {
                    String encodeImageUrl = URLEncoder.encode(html5Item.getImgUrl(), "UTF-8");
                    String encdeHtml5Link = URLEncoder.encode(html5Item.getShareUrl(), "UTF-8");
                    map.put("imgUrl", encodeImageUrl);
                    map.put("shareUrl", encdeHtml5Link);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            final String jsonText = new Gson().toJson(map);
            if (mCurrentWebView != null) {
                mCurrentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        String url = "javascript:catchShareModelFromApp('" + jsonText + "')";
                        if (mCurrentWebView != null) {
                            mCurrentWebView.loadUrl(url);
                        }
                    }
                });
            }
        }

        /**
         * js获取图片的方法
         *
         * @param urlArray      全部图片地址
         * @param currentImgUrl 当前图片地址
         */
        @SuppressWarnings("unchecked")
        @JavascriptInterface
        public void lookphoto(String[] urlArray, String currentImgUrl) {
            // currPosition is -1 when currentImgUrl is not in the array; a copy is made because
            // Arrays.asList returns a fixed-size view of the array.
            if (urlArray == null || urlArray.length == 0) {
                return;
            }
            List<String> albumUrls = Arrays.asList(urlArray);
            int currPosition = albumUrls.indexOf(currentImgUrl);
            ArrayList<String> urls = new ArrayList<>(albumUrls);
            NavigationUtil.toPreviewAlbum(mContext, urls, currPosition);
        }

    }

    /**
     * 下载链接交给系统打开
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Only the url is used: an ACTION_VIEW intent hands it to whatever app handles it, and
         * startActivity throws ActivityNotFoundException when none does.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * 接受广播 登陆成功之后的 操作
     */
    private void registerBroadcast() {
        // Listens only for LOGIN_ACTION; onDestroy unregisters the same receiver, so this must run
        // once per onCreate.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Action.LOGIN_ACTION);
        registerReceiver(doUidReceiver, intentFilter);
    }


    /**
     * 把选择结果回传给网页
     */
    private void handlePopWindow() {
        // Delivers fileUri to whichever callback is pending, the single form directly and the
        // array form wrapped in a one-element array; without a selection both callbacks get null
        // through resetFilePathCallback.
        if (isSelected) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(fileUri);
            }
            if (mFilePathCallbacks != null) {
                mFilePathCallbacks.onReceiveValue(new Uri[]{fileUri});
            }
            isSelected = false;
        } else {
            resetFilePathCallback();
        }

    }

    /**
     * 重置本地相册路径
     */
    public void resetFilePathCallback() {
        // Answers each pending callback with null and clears it, so the page's file input is not
        // left waiting; calling this again with both fields null does nothing.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
            mFilePathCallbacks = null;
        }
    }


    /**
     * After a login broadcast the uid is pushed to the page's getUid, which completes the
     * needUidfromAndroid flow when the user had to log in first.
     */
    BroadcastReceiver doUidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constants.Action.LOGIN_ACTION)) {
                if (mCurrentWebView != null) {
                    mCurrentWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentWebView != null) {
                                mCurrentWebView.loadUrl("javascript:getUid('" + LoginManager.getUid() + "')");
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    public void shareWxFriend() {
        if (html5Item == null)//分享出去的地址
            return;
        String shareUrl = html5Item.getShareUrl();
        if (shareUrl.contains("?")) {
            shareUrl = shareUrl + "&" + Constants.APP_SCHEME;
        } else {
            shareUrl = shareUrl + "?" + Constants.APP_SCHEME;
        }
        ShareUtil.getInstance().shareToWeChatSession(shareUrl, html5Item.getTitle(), html5Item.getContent(), html5Item.getImgUrl());

    }

    @Override
    public void shareWxFriendCircle() {
        if (html5Item == null)
            return;
        String shareUrl = html5Item.getShareUrl();
        if (shareUrl.contains("?")) {
            shareUrl = shareUrl + "&" + Constants.APP_SCHEME;
        } else {
            shareUrl = shareUrl + "?" + Constants.APP_SCHEME;
        }
        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, html5Item.getTitle(), html5Item.getContent(), html5Item.getImgUrl());

    }


    @Override
    public void hideLoading() {
        // Only delegates to the base implementation.
        super.hideLoading();
    }

    @Override
    public void agentRequestSuccess(String jsonStr) {
        if (mCurrentWebView != null) {
            String realUrl = "javascript:agentresponsefromapp('" + agentReqId + "','" + jsonStr.replace("'", "\\'") + "')";
            mCurrentWebView.loadUrl(realUrl);
        }
    }

    @Override
    public void agentRequestFail() {
        if (mCurrentWebView != null) {
            String realUrl = "javascript:agentresponsefromapp('" + agentReqId + "','requestfail')";
            mCurrentWebView.loadUrl(realUrl);
        }
    }

    @Override
    public void showShoppingCartNum(int number) {
        toolBar.setCartNum(number);
    }

    @Override
    public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
        //有新消息
        this.isHasNotReadMsg = isHasNotReadMsg;
        this.notReadMsgNum = notReadMsgNum;
        toolBar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
    }

    /**
     * @param params       编码后的参数
     * @param encodingMode 编码方式
     * @return 真正的参数
     */
    public String getParams(String params, String encodingMode) {
        if (TextUtils.isEmpty(params))
            return "";
        //需要解码
        byte[] decodeData;
        if ("urlencode".equals(encodingMode)) {
            params = params.replace("+", "%2B").replace(" ", "%20");
            try {
                params = URLDecoder.decode(params, "utf-8");//urlencode
            } catch (UnsupportedEncodingException e) {
                params = "";
                e.printStackTrace();
            }
        } else {
            //base64
            decodeData = Base64.decode(params.getBytes(), Base64.DEFAULT);
            params = new String(decodeData);
        }
        return params.replace("+", "%2B").replace(" ", "%20");
    }

    /**
     * Passed to the presenter in toHtml5ShareJs; each outcome is sent to the page together with
     * the stored actionNumber.
     */
    IShareCallBack shareCallBack = new IShareCallBack() {
        @Override
        public void shareSuccess() {
            shareSuccessImpl();
        }

        @Override
        public void shareFailure() {
            shareFailureImpl();
        }

        @Override
        public void shareCancel() {
            shareCancelImpl();
        }
    };

    //通知web前端的通知
    public void shareSuccessImpl() {
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {
                @Override
                public void run() {
                    String realUrl = "javascript:shareActionResponseFromApp('" + actionNumber + "','success')";
                    mCurrentWebView.loadUrl(realUrl);
                }
            });
        }
    }

    /**
     * Reports "failure" for the stored actionNumber.
     */
    public void shareFailureImpl() {
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {
                @Override
                public void run() {
                    String realUrl = "javascript:shareActionResponseFromApp('" + actionNumber + "','failure')";
                    mCurrentWebView.loadUrl(realUrl);
                }
            });
        }
    }

    /**
     * Reports "canceled" for the stored actionNumber.
     */
    public void shareCancelImpl() {
        if (mCurrentWebView != null) {
            mCurrentWebView.post(new Runnable() {
                @Override
                public void run() {
                    String realUrl = "javascript:shareActionResponseFromApp('" + actionNumber + "','canceled')";
                    mCurrentWebView.loadUrl(realUrl);
                }
            });
        }

    }


    /**
     * 当前页面的来源地址
     */
    public String getRefererUrl() {
        // Prefers the link of the current share item and falls back to the launching intent's data
        // string; it returns null when neither is set.
        String refererUrl;
        if (html5Item != null) {
            refererUrl = html5Item.getLinkUrl();
        } else {
            refererUrl = getIntent().getDataString();
        }
        return refererUrl;
    }
}
