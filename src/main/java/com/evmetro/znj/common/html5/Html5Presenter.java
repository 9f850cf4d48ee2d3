/*
 * Drives the HTML5 screen: it calls Retrofit services and hands each result to the
 * Html5Contract.View, builds WeChat share links, shows the overflow menu and share dialog, and
 * starts image pickers. The constructor registers itself with the view and caches two services.
 * Proxy requests start in sendAgentRequest, which parses a JSON map. When a param list is given,
 * encryptionParam first fetches a server timestamp, encrypHandleParam then adds encoded copies of
 * the chosen fields, and only after that does agentRequest send the map.
 */
package com.evmetro.znj.common.html5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.AesEncryptionUtil;
import com.evmetro.znj.util.AesUtil;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class Html5Presenter extends RxPresenter implements Html5Contract.Presenter {

    /**
     * An Activity rather than a plain Context, because the pickers start with
     * startActivityForResult.
     */
    Activity mContext;
    Html5Contract.View contractView;
    /**
     * Holds the menu currently shown so that a menu item click can dismiss it; each
     * showRightPopwindow call replaces it.
     */
    private CustomPopWindow popWindow = null;
    LocalLifeService localLifeService;
    UserService userService;
    /**
     * Handed to ShareUtil on every share; it stays null until setShareCallBack is called.
     */
    IShareCallBack shareCallBack;

    public Html5Presenter(Activity context, Html5Contract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
        // Registers this presenter with the view during construction, so the view must already
        // accept setPresenter at this point.
        contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        userService = RetrofitManager.getInstance().getUserService();
    }

    public void setShareCallBack(IShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    /**
     * Title and content arrive Base64-encoded, while url and imgUrl arrive URL-encoded. A
     * shareType of "0" shares to a WeChat chat and "1" to Moments; any other value builds the link
     * but shares nothing.
     */
    public void toHtml5ShareJs(String title, String content, String url, String imgUrl, String shareType) {
        // Base64.decode throws IllegalArgumentException on malformed input, and a null title or
        // content throws here, before any sharing starts.
        byte[] titleByte = Base64.decode(title.getBytes(), Base64.DEFAULT);
        byte[] contentByte = Base64.decode(content.getBytes(), Base64.DEFAULT);
        try {
            imgUrl = URLDecoder.decode(imgUrl, "UTF-8");
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On this path the link base becomes empty, so the shared link is only the appended
            // query text.
            url = "";
        }
        // Decoded bytes become text with the platform default charset, which is UTF-8 on Android.
        String shareTitle = new String(titleByte);
        String shareContent = new String(contentByte);
        String startActivity;
        String uid = "";
        // The logged-in uid is AES-encrypted and then URL-encoded below so that it can sit in a
        // query string; if encoding fails, uid stays empty.
        String uidStr = AesUtil.AES_Encrypt(LoginManager.getUid() + "");
        //对加密后的uid进行URL编码
        try {
            uid = URLEncoder.encode(uidStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String token = Constants.APP_SCHEME;
        if (url.contains("?")) {
            startActivity = url + "&uid=" + uid + "&" + token;
        } else {
            startActivity = url + "?uid=" + uid + "&" + token;
        }
        ShareUtil shareUtil = ShareUtil.getInstance();
        shareUtil.setmShareCallBack(shareCallBack);
        if ("0".equals(shareType)) {
            shareUtil.shareToWeChatSession(startActivity, shareTitle, shareContent, imgUrl);
        } else if ("1".equals(shareType)) {
            shareUtil.shareToWeChatTimeline(startActivity, shareTitle, shareContent, imgUrl);
        }
    }

    @Override
    public void showRightPopwindow(View view, int x, int y, boolean isHeaderView) {

        List<String> mTextDatas = Arrays.asList(StringUtils.getStringArray(mContext,
                R.array.auction_pop_array));

        TypedArray typedArray = mContext.getResources().obtainTypedArray(R.array.auction_pop_drawableIds);

        if (typedArray == null) {
            return;
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);

        RightPopLayout mPopLayout = contentView.findViewById(R.id.rigth_pop_layout);

        mPopLayout.showContent(mTextDatas, typedArray, x, y, isHeaderView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the menu before acting, so it does not stay open over the next screen
                // or dialog.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                // Each item view carries its index as an Integer tag. Index 0 calls
                // toMessageMainWithLogin, 1 goes to the main screen and 2 opens the share dialog;
                // any other tag does nothing.
                int position = (int) v.getTag();
                switch (position) {
                    case 0:
                        NavigationUtil.toMessageMainWithLogin(mContext);
                        break;

                    case 1:
                        NavigationUtil.toMain(mContext);
                        break;

                    case 2:
                        showShareDialog();
                        break;

                    default:
                        break;
                }
            }
        });

        // Stores the shown window so the item listener above can dismiss it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView)
                .setFocusable(true).setOutsideTouchable(true).create()
                .showAsDropDownZheng(view);
    }

    @Override
    public void agentRequest(String url, HashMap<String, String> hashMap) {
        localLifeService.agentRequest(url, hashMap).compose(RxUtil.transformerRetryWhen())
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody,String>(){
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception{
                        // OkHttp's string() reads the whole body and closes it, which is why it
                        // runs in this map step before the switch to the main thread.
                        return responseBody.string();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        contractView.showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        contractView.hideLoading();
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<String>() {
                    @Override
                    public void onNext(String content) {
                        contractView.agentRequestSuccess(content);
                    }

                    @Override
                    public void onError(Throwable t) {
                        contractView.agentRequestFail();
                    }
                });
    }

    @Override
    public void getShoppingCartNum() {
        addSubscribe(localLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean mCountBean) {
                        super.onNext(mCountBean);
                        contractView.showShoppingCartNum(mCountBean.getTotalNum());
                    }
                }));
    }

    @Override
    public void getHasMessage() {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean content) {
                        super.onNext(content);
                        contractView.isShowMessagePoint(content.getHasNotRead(), content.getNotReadNum());
                    }
                }));
    }

    /**
     * Entry point for proxy requests. An empty map string sends an empty parameter map. Otherwise
     * map must be a JSON object of string pairs, and param decides whether values are encrypted
     * first; type is forwarded as the cipher key. For example, map {"a":"1"} with an empty param
     * sends a=1 unchanged.
     */
    public void sendAgentRequest(String url, String map, String param, String type) {
        if (TextUtils.isEmpty(map)) {
            agentRequest(url, new HashMap<String, String>());
            return;
        }
        Type typeToken = new TypeToken<HashMap<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        HashMap<String, String> hashMap = null;
        try {
            hashMap = gson.fromJson(map, typeToken);
            // The literal string "undefined" counts as no param, the same as null or empty.
            if (TextUtils.isEmpty(param) || "undefined".equals(param)) {
                agentRequest(url, hashMap);
            } else {
                encryptionParam(url, hashMap, param, type);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast(R.string.data_error);
            e.printStackTrace();
        }
    }

    /**
     * Splits param into key names with Tool.slipParams. For each name it adds an entry
     * "encode_<name>" holding the encoded "<value>_<encrypType>", and the original entry stays in
     * the map. For example, phone=123 with timestamp 42 adds encode_phone = encode("123_42").
     * Encoding runs only when key is "3DES", empty or "undefined"; any other key leaves the map
     * unchanged.
     */
    public void encrypHandleParam(int encrypType, String param, HashMap<String, String> hashMap, String key) {
        List<String> strings = Tool.slipParams(param);
        for (String param_key : strings) {
            if ("3DES".equals(key) || TextUtils.isEmpty(key) || "undefined".equals(key)) {
                try {
                    // A name missing from the map makes get return null and concat throw; the
                    // catch skips that name and continues with the rest.
                    String encrypTest = AesEncryptionUtil.encode(hashMap.get(param_key).concat("_").concat(String.valueOf(encrypType)));
                    // The + sign is escaped as %2B beforehand so that it is not read as a space
                    // when the value is decoded as form or query data.
                    encrypTest = encrypTest.replace("+", "%2B");
                     hashMap.put("encode_".concat(param_key), encrypTest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Uses the integer timestamp from getTimeStamp as the suffix for encryption and only then
     * sends the request. hashMap is changed in place, and because sending happens only in onNext,
     * a failed timestamp call sends nothing.
     */
    public void encryptionParam(String url, HashMap<String, String> hashMap, String param, String key) {
        RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        encrypHandleParam(integer, param, hashMap, key);
                        agentRequest(url, hashMap);
                    }
                });
    }

    /**
     * The dialog only reports the chosen target; the view does the actual sharing through
     * shareWxFriend or shareWxFriendCircle.
     */
    public void showShareDialog() {
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                contractView.shareWxFriend();
            }

            @Override
            public void shareToWeChatFriendCircle() {
                contractView.shareWxFriendCircle();
            }
        });
    }

    public void selectPicture(String type) {

        if (type.equals("image/*")) {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(mContext, GalleryActivity.class);
                            intent.putExtra("intent_key_max_choose_count", 1);
                            mContext.startActivityForResult(intent, 7);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType(type);
            mContext.startActivityForResult(i, 3000);
        }
    }

    /**
     * The name starts with JPEG_ and the current time in yyyyMMdd_HHmmss form. createTempFile adds
     * a unique part before .jpg, creates the empty file, and throws IOException if the directory
     * cannot be written.
     */
    public File createImageFile() throws IOException {
        String timeStamp = TimeUtils.getNowString("yyyyMMdd_HHmmss");
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = StorageUtils.getExternalImgFilesDir(mContext);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    @Override
    public void queryHtml5Share(String uri) {
        userService.queryHtml5Share(uri)
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<Html5ShareItem>>() {
                    @Override
                    public void onNext(List<Html5ShareItem> collectNewsItems) {
                        super.onNext(collectNewsItems);
                        if (!ListUtils.isEmpty(collectNewsItems)) {
                            Html5ShareItem shareItem = collectNewsItems.get(0);
                            contractView.showHtmlItem(shareItem);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void getLoacalData(String uri) {
        addSubscribe(RetrofitManager.getInstance().getNewsService().getLocalNewsDetail(uri)
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<NewsContentItem>>() {
                    @Override
                    public void onNext(JsonCallback<NewsContentItem> content) {
                        super.onNext(content);
                        NewsContentItem newsContentItem = content.getData();
                        Html5ShareItem shareItem=new Html5ShareItem();
                        shareItem.setTitle(newsContentItem.getTitle());
                        shareItem.setContent(newsContentItem.getDescription());
                        shareItem.setImgUrl(newsContentItem.getImgUrl());
                        contractView.onGetShareMetaData(shareItem);
                    }
                }));
    }

    /**
     * Requests the WHITE_LIST help parameter. Only the value of the first HelpInfo goes to
     * showWhiteList, and an empty list leaves the view untouched.
     */
    public void getDomainNameWhiteList() {
        addSubscribe(RetrofitManager.getInstance().getApiService().getHelpInfoList("gdmmParams", HelpParam.WHITE_LIST.getModule()
                , HelpParam.WHITE_LIST.getCode())
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>() {
                    @Override
                    public void onNext(List<HelpInfo> content) {
                        if (ListUtils.isEmpty(content)) {
                            return;
                        }
                        String whiteList = content.get(0).getValue();
                        contractView.showWhiteList(whiteList);
                    }
                }));
    }


}
