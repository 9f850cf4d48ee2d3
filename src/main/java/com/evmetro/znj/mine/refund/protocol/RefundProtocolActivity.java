/*
 * Shows the refund agreement as HTML in a WebView. onCreate makes a presenter and asks it for the
 * agreement text, then enables JavaScript and exposes a WebviewUtil under the name "JS". The
 * presenter answers through showContent, which runs the text through WebUtil.dealImgStr and loads
 * the wrapped page. The hasContent flag lets onRestart repeat the query only when no text has
 * arrived, since onStop unsubscribes the presenter.
 */
package com.evmetro.znj.mine.refund.protocol;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class RefundProtocolActivity extends BaseActivity<RefundProtocolContract.Presenter> implements RefundProtocolContract.View  {
    @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
    @BindView(R.id.webView) WebView mWebView;
    private RefundProtocolPresenter mPresenter;
    private boolean hasContent;
    /**
     * The same list instance is given to WebviewUtil and to WebUtil.dealImgStr, so both work on
     * one shared list.
     */
    ArrayList<String> imgStrList=new ArrayList<>();
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_protocol);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.refund_protocol);

        mPresenter = new RefundProtocolPresenter(this);
        mPresenter.queryRefundProtocol();
        mWebView.clearCache(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebviewUtil webviewUtil=new WebviewUtil(this);
        webviewUtil.setImgStrList(imgStrList);
        mWebView.addJavascriptInterface(webviewUtil, "JS");
    }
    @Override
    public void showContent(String content) {
        hasContent = true;
        String dealedImg = WebUtil.dealImgStr(content,imgStrList);
        if (!TextUtils.isEmpty(dealedImg)) {
            // The asset base URL makes relative references in the HTML resolve against the app's
            // assets. An empty processed result loads nothing.
            mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.getRefundProtocolHtml(dealedImg), "text/html", "UTF-8", "");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A query dropped by the unsubscribe in onStop is issued again here, but only if
        // showContent never ran.
        if (!hasContent) {
            mPresenter.queryRefundProtocol();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.unSubscribe();
    }
}
