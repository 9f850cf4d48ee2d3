/*
 * Opens a tag's application page in a WebView, adding the tag id from the intent to the link. It
 * marks the result as OK at once so the calling page can refresh after returning.
 */
package com.evmetro.znj.mine.tag.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 标签申请: 打开标签的申请页面(key_tag_link_url), 返回时告诉上一页刷新
 */
public class TagApplicationActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.tag_application_web)
    WebView mWebView;

    private int mTagId;
    private String mTagLink;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Defaults to 0 when the intent has no tag id; a missing link stays null.
        mTagId = getIntent().getIntExtra("key_tag_id", 0);
        mTagLink = getIntent().getStringExtra("key_tag_link_url");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tag_application);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.tag_application_title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(mTagLink)) {
            // Picks the separator from whether the link already has a query: "a?x=1" becomes
            // "a?x=1&tagId=5" and "a" becomes "a?tagId=5".
            String url = mTagLink + (mTagLink.contains("?") ? "&" : "?") + "tagId=" + mTagId;
            mWebView.loadUrl(url);
        }
        // Set unconditionally, even when no link was given.
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
