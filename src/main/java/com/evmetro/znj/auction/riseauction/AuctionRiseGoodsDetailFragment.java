/*
 * Shows an auction item's HTML description inside a WebView. newInstance stores the text in the
 * fragment arguments, and onViewCreated reads it back and calls initView. initView converts the
 * text to a page and loads it. It then exposes a helper to the page's scripts under the name "JS",
 * together with the image list collected during conversion.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class AuctionRiseGoodsDetailFragment extends BaseFragment {

  @BindView(R.id.webview) WebView webview;
  private String descData;
  private ArrayList<String> imgStrList = new ArrayList<>();



  /**
   * The argument key "descData" must match the key read in onViewCreated.
   */
  public static AuctionRiseGoodsDetailFragment newInstance(String descData){
    AuctionRiseGoodsDetailFragment instance = new AuctionRiseGoodsDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("descData",descData);
    instance.setArguments(bundle);
    return instance;
  }
  @Override protected int getLayoutId() {
    return R.layout.layout_auction_rise_desc;
  }

  @Override public void setPresenter(Object o) {

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Requires the fragment to have been built through newInstance; otherwise there are no
    // arguments to read.
    descData = getArguments().getString("descData");

    initView();
  }

  private void initView() {
    webview.clearCache(false);
    webview.getSettings().setJavaScriptEnabled(true);
    WebviewUtil webJS = new WebviewUtil(getContext());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    } else{
      webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    if(!StringUtils.isEmpty(descData)){
      // dealImgStr receives imgStrList and fills it while rewriting the markup; the same list is
      // later handed to the script helper.
      String content = WebUtil.dealImgStr(descData,imgStrList);
      String html = WebUtil.initHtmlByJs(content);

      // The asset base URL lets relative references in the page resolve against the app's assets
      // folder.
      webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
    }

    // This runs even when the description is empty, in which case the helper gets an empty list.
    webJS.setImgStrList(imgStrList);
    webview.addJavascriptInterface(webJS, "JS");
  }

  @Override
  public void onDetach() {
    super.onDetach();
    //释放webview引用
    if (webview != null) {
      webview = null;
    }
  }
}
