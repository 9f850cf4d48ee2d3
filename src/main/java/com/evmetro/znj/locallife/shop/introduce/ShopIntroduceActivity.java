/*
 * Shows a shop's introduction page: name, picture, phone, address and an HTML description in a
 * WebView. ShopIntroduceActivity_ViewBinding fills the view fields. onCreate creates the
 * presenter, whose getData reads the ShopInfoBean from the intent and calls showShopInfo
 * synchronously. showShopInfo rewrites the description's images through WebUtil and loads the
 * result. It then hands the collected image list to webviewUtil, which initView exposes to page
 * scripts under the name "JS".
 */
package com.evmetro.znj.locallife.shop.introduce;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class ShopIntroduceActivity extends BaseActivity<ShopIntroduceContract.Presenter> implements ShopIntroduceContract.View {
    ToolbarActionbar toolBar;
    TextView shopName;
    SimpleDraweeView shopPic;
    TextView shopTell;
    TextView shopAddr;
    WebView mWebview;

    ShopIntroducePresenter introducePresenter;

    /**
     * Passed to WebUtil.dealImgStr with the content, then handed to webviewUtil.
     */
    ArrayList<String> imgStrList = new ArrayList<String>();
    WebviewUtil webviewUtil;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_introduce);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before getData runs, because showShopInfo is called during that call and uses
        // it.
        webviewUtil = new WebviewUtil(mContext);
        toolBar.setTitle(R.string.shop_jieshao);
        introducePresenter = new ShopIntroducePresenter(this, this);
        introducePresenter.getData();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the WebView is destroyed.
        introducePresenter.unSubscribe();
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public void initView() {
        mWebview.clearCache(false);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(webviewUtil, "JS");
        mWebview.getSettings().setBlockNetworkImage(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 在页面加载完毕后,开启网络图片加载
                mWebview.getSettings().setBlockNetworkImage(false);
            }
        });
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().
                setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    public void setPresenter(ShopIntroduceContract.Presenter presenter) {

    }

    @Override
    public void showShopInfo(ShopInfoBean shopInfoBean) {
        shopName.setText(shopInfoBean.getShopName());
        shopPic.setImageURI(shopInfoBean.getImgurl());
        shopTell.setText(shopInfoBean.getTell());
        shopAddr.setText(shopInfoBean.getAddress());
        String content = shopInfoBean.getContent();
        // Empty content skips loading the page, but webviewUtil still receives the list.
        if (!TextUtils.isEmpty(content)) {
            content = WebUtil.dealImgStr(content, imgStrList);
            if (!TextUtils.isEmpty(content)) {
                // The asset base URL lets the generated HTML reference bundled files by relative
                // path.
                mWebview.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(content), "text/html", "UTF-8", "");
            }
        }
        webviewUtil.setImgStrList(imgStrList);
    }

    @Override
    public ShopInfoBean getBundle() {
        // Reads the ShopInfoBean parcelled under "intent_key_store_info"; the presenter shows
        // nothing when this is null.
        return getIntent().getExtras().getParcelable("intent_key_store_info");
    }
}
