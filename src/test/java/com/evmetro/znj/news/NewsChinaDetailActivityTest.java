/*
 * Checks that NewsChinaDetailActivity, opened for article 11 with the detail and gdmm/invoke
 * replies in place, shows the same toolbar title as the ordinary news detail.
 */
package com.evmetro.znj.news;

import android.content.Intent;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class NewsChinaDetailActivityTest extends AppTestCase {

    @Test
    public void chinaDetailOpensUnderTheNewsDetailTitle() throws Exception {
        answer("gdmmArticle/detail", "{\"code\":200,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"content\":\"<p>今天开通</p>\"}}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":{\"hasNotRead\":0}}");
        NewsChinaDetailActivity activity = Robolectric.buildActivity(NewsChinaDetailActivity.class,
                new Intent().putExtra("key_news_id", "11")).setup().get();
        // idle runs the work posted to the main thread before the title is read.
        idle();
        assertEquals("资讯详情", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
