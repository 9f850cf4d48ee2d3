/*
 * Robolectric tests for NewsChinaDetailActivity. Each test builds the activity with a news id and
 * stubs the article-detail and invoke endpoints. One test checks the toolbar title. The other
 * checks how the page's WebView handles a link inside the article: before the link, a JavaScript
 * interface named JS is registered; after shouldOverrideUrlLoading, the link's URL has been loaded
 * and the interface is gone.
 */
package com.evmetro.znj.news;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NewsChinaDetailActivityTest extends AppTestCase {

    @Test
    public void chinaDetailOpensUnderTheNewsDetailTitle() throws Exception {
        answer("gdmmArticle/detail", "{\"code\":200,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"content\":\"<p>今天开通</p>\"}}");
        // gdmm/invoke is stubbed too, with hasNotRead 0, so that call from the screen gets a
        // reply.
        answer("gdmm/invoke", "{\"code\":200,\"data\":{\"hasNotRead\":0}}");
        NewsChinaDetailActivity activity = Robolectric.buildActivity(NewsChinaDetailActivity.class,
                new Intent().putExtra("key_news_id", "11")).setup().get();
        // Lets the stubbed replies be handled before the title is read.
        idle();
        assertEquals("资讯详情", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aLinkInTheArticleOpensWithoutTheAppBridge() throws Exception {
        answer("gdmmArticle/detail", "{\"code\":200,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"content\":\"<a href='https://example.com/more'>更多</a>\"}}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":{\"hasNotRead\":0}}");
        NewsChinaDetailActivity activity = Robolectric.buildActivity(NewsChinaDetailActivity.class,
                new Intent().putExtra("key_news_id", "11")).setup().get();
        idle();
        // X5WebView hands out its underlying system WebView through getView, and that is the
        // object Robolectric's shadow can inspect.
        WebView page = (WebView) ((X5WebView) activity.findViewById(R.id.news_detail_webview)).getView();
        assertNotNull(shadowOf(page).getJavascriptInterface("JS"));
        // Calls the client's URL hook directly, as a tap on the link would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/more");
        assertEquals("https://example.com/more", shadowOf(page).getLastLoadedUrl());
        // After the link is followed, the JS bridge must be removed, so the loaded page runs
        // without it.
        assertNull(shadowOf(page).getJavascriptInterface("JS"));
    }
}
