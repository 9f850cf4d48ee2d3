/*
 * Shows a web page in a WebView under a toolbar title, both taken from the launching intent, and
 * destroys the WebView when the screen goes away.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

import butterknife.BindView;

/**
 * 协议页：标题与地址由调用方给出(key_title, key_url)
 */
public class UserAgreementActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.user_agreement_web)
    WebView mWebView;

    private String title;
    private String url;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        title = getIntent().getStringExtra("key_title");
        url = getIntent().getStringExtra("key_url");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the registration protocol title when no key_title extra was given; title
        // and url must already have been read by parserIntent by this point.
        mToolbar.setTitle(title == null ? getString(R.string.register_protocol) : title);
        // A plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        // With no key_url the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
