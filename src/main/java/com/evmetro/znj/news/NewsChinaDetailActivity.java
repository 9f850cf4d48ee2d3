package com.evmetro.znj.news;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.common.jpush.JPushUtil;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.WebUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class NewsChinaDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements
    NewsDetailContract.View
{

  @BindView(R.id.toolbar) ToolbarActionbar toolbarActionbar;
  @BindView(R.id.news_detail_webview) X5WebView mWebView;
  @BindView(R.id.news_share_temp_ll) LinearLayout newsShareLayout; //分享布局
  ProgressUtils progressInstance;
  NewsDetailPresenter newsPresenter;
  private NewsArticle newsContentItem;
  private int isHasNotReadMsg;
  private int notReadMsgNum;
  WebviewUtil webviewUtil;

  public NewsChinaDetailActivity() {
    this.newsContentItem = null;
    this.isHasNotReadMsg = 0;
    this.notReadMsgNum = 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    progressInstance = ProgressUtils.instance();
    newsPresenter = new NewsDetailPresenter(this, this);
    webviewUtil = new WebviewUtil(this);
    newsPresenter.setProgressInstance(progressInstance);
    getbundle();
    initView();
    newsPresenter.getData();
    //判断推送渠道权限
    JPushUtil.checkNotifyPermission(this);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_news_china_detail);
  }

  @Override
  protected void onDestroy() {
    newsPresenter.unSubscribe();
    super.onDestroy();
    if (mWebView != null) {
      mWebView.destroy();
    }
    progressInstance.dismiss();
    newsPresenter.destroyHandler();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    newsPresenter.getHasMessage();
  }

  @Override
  public void setPresenter(NewsDetailContract.Presenter presenter) {

  }

  public void getbundle() {
    this.newsContentItem = getIntent().getExtras().getParcelable("NewsContentItem");
  }

  private void initView() {
    newsShareLayout.setVisibility(View.GONE);
    newsPresenter.setWebviewUtil(webviewUtil);
    toolbarActionbar.setTitle(R.string.news_detail_title);
    //右上角
    toolbarActionbar.setUpRigthIcon(
        R.drawable.shop_seting_icon,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            newsPresenter.showRightPopwindow(findViewById(R.id.toolbar_right), isHasNotReadMsg, notReadMsgNum);
          }
        }
    );
    mWebView.clearCache(false);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.addJavascriptInterface(webviewUtil, "JS");
    mWebView.getSettings().setSavePassword(false);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    mWebView.getSettings().setUseWideViewPort(true);
    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.indexOf("tel:") < 0) {
          webView.removeJavascriptInterface("JS");
          webView.loadUrl(url);
        }
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressInstance.dismiss();
        if(newsShareLayout != null) {
          newsShareLayout.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  public void showChinasoNews(String url) {
    mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(url), "text/html", "UTF-8", "");
  }

  @Override
  public void showLocalNews(String msg) {

  }

  @Override
  public void showNewsComment(List<NewsCommentItem> list, String loadType, boolean isClearData) {

  }

  @Override
  public void showUI(NewsContentItem data) {

  }

  @Override
  public void commentSendSuccess() {

  }

  @Override
  public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
    this.isHasNotReadMsg = isHasNotReadMsg;
    this.notReadMsgNum = notReadMsgNum;
    toolbarActionbar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
  }

  @OnClick(R.id.news_share_temp_pp_btn) public void sharePp(){
    newsPresenter.shareToFriend();
  }

  @OnClick(R.id.news_share_temp_ppq_btn) public void sharePpq(){
    newsPresenter.shareToFriendCircle();
  }
}
