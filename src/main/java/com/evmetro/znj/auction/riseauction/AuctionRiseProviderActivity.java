/*
 * Shows the organisation that supplies an auction item: logo, name, address and an HTML
 * introduction, with actions to call it or show it on a map. parserIntent reads the Shop from the
 * intent under "goodsdetail", and onCreate then fills the views from it. Every handler relies on
 * that object being present.
 */
package com.evmetro.znj.auction.riseauction;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.Shop;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

/**
 * 拍品提供机构信息
 */

public class AuctionRiseProviderActivity extends BaseActivity {
    @BindView(R.id.toolbar) ToolbarActionbar mTool;
    @BindView(R.id.aution_shop_icon) SimpleDraweeView aution_shop_icon;
    @BindView(R.id.autionr_shop_name) TextView autionr_shop_name;
    @BindView(R.id.autionr_shop_addr_tv) TextView autionr_shop_addr_tv;
    @BindView(R.id.webview) WebView webview;

    private Shop item;
    private ArrayList<String> imgStrList = new ArrayList<>();

    /**
     * Does nothing when the shop has no phone; otherwise it asks for CALL_PHONE and shows the
     * phone dialog only once that permission is granted.
     */
    @OnClick(R.id.call) void call() {
        if (!StringUtils.isEmpty(item.getPhone())) {
            PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
                @Override
                public void onGranted() {
                    DialogUtil.showPhoneDialog(AuctionRiseProviderActivity.this, item.getPhone());
                }
            }, Manifest.permission.CALL_PHONE);
        }
    }

    @OnClick(R.id.shop_info_icon_item) void toMap() {
        ShopMapBean shopMapBean = new ShopMapBean();
        shopMapBean.setShopName(item.getName());
        shopMapBean.setShopAddr(item.getAddress());
        // The shop's westWay value is passed as the latitude and its eastWay value as the
        // longitude.
        shopMapBean.setLatitude(item.getWestWay());
        shopMapBean.setLongitude(item.getEastWay());
        shopMapBean.setShopTell(item.getPhone());
        // The map screen reads this bean under the key "intent_key_store_map".
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_store_map", shopMapBean);
        NavigationUtil.toShopMap(this, bundle);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void parserIntent() {//拍品提供商信息
        super.parserIntent();
        item = getIntent().getParcelableExtra("goodsdetail");
    }

    private void initView() {
        mTool.setTitle("拍品提供机构");
        aution_shop_icon.setImageURI(item.getImgUrl());
        autionr_shop_name.setText(item.getName());
        autionr_shop_addr_tv.setText(item.getAddress());
        webview.clearCache(false);
        webview.getSettings().setJavaScriptEnabled(true);

        // With no introduction text the page stays empty, but the script helper is still attached,
        // with an empty image list.
        if(!StringUtils.isEmpty(item.getContent())){
            // dealImgStr fills imgStrList as it rewrites the markup; the helper added below
            // receives that same list.
            String content = WebUtil.dealImgStr(item.getContent(),imgStrList);
            webview.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(content), "text/html", "UTF-8", "");
            // Both specs use UNSPECIFIED with a size of 0, letting the WebView measure to whatever
            // size its content asks for.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            //重新测量
            webview.measure(w, h);
        }

        WebviewUtil webJS = new WebviewUtil(this);
        webJS.setImgStrList(imgStrList);
        // The helper is exposed to page scripts under the name "JS".
        webview.addJavascriptInterface(webJS, "JS");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_provider);
    }

    @Override public void setPresenter(Object presenter) {

    }

}
