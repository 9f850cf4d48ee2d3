/*
 * Shows the auction rules as HTML in a WebView. The HTML comes from the "descData" intent extra,
 * which parserIntent() stores. initView() then sets the title, turns on JavaScript, and loads the
 * processed markup. It also exposes a WebviewUtil bridge that shares this activity's image list
 * with the page.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class AuctionRiseRuleActivity extends BaseActivity {
    ToolbarActionbar actionbar;
    WebView webview;
    private String descData;
    private ArrayList<String> imgStrList;

    /**
     * The image list is created here, before onCreate, so initView() can always pass a non-null
     * list.
     */
    public AuctionRiseRuleActivity() {
        imgStrList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        initView();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Needs actionbar and webview to hold views and descData to have been read before it runs. A
     * null view field here throws a NullPointerException.
     */
    private void initView() {
        actionbar.setTitle( "拍卖规则" );
        webview.clearCache( false );
        webview.getSettings().setJavaScriptEnabled( true );
        // When descData is null or empty, no page is loaded, but the JavaScript bridge is still
        // added below.
        if (!StringUtils.isEmpty( descData )) {
            // The same imgStrList object goes to WebUtil.dealImgStr and later to the WebviewUtil
            // bridge, so both use one list.
            String dealImgStr = WebUtil.dealImgStr( descData, imgStrList );
            // The asset base URL makes relative references in the markup resolve against the app's
            // assets folder.
            webview.loadDataWithBaseURL( "file:///android_asset/", WebUtil.initHtmlByJs( dealImgStr ), "text/html", "UTF-8", "" );
            // Measuring with an UNSPECIFIED spec of size 0 lets the WebView report its natural
            // size, with no limit imposed.
            int spec = View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED );
            webview.measure( spec, spec );
        }
        WebviewUtil webviewUtil = new WebviewUtil( this );
        webviewUtil.setImgStrList( imgStrList );
        // Page scripts reach the bridge object under the global name "JS".
        webview.addJavascriptInterface( webviewUtil, "JS" );

    }
    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        // Stays null when the extra is absent, which makes initView() skip loading.
        descData = intent.getStringExtra( "descData" );

    }

    @Override
    protected void setContentView() {
        setContentView( R.layout.activity_auction_rise_rule );
    }
}
