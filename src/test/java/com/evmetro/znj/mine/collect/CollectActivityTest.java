/*
 * Exercises the goods page of the collection screen: loading, entering edit mode, selecting a row
 * and cancelling its collection. The lists for ctype 5 and 6 are stubbed empty, and ctype 1 holds
 * two goods. The pager is moved to page 1 before the goods are awaited.
 */
package com.evmetro.znj.mine.collect;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CollectActivityTest extends AppTestCase {

    @Test
    public void theGoodsTabListsTheCollectedGoodsAndRemovesTheSelectedOne() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("siteCollectApp/list?ctype=5", "{\"code\":200,\"data\":[]}");
        answer("siteCollectApp/list?ctype=6", "{\"code\":200,\"data\":[]}");
        answer("siteCollectApp/list?ctype=1", "{\"code\":200,\"data\":[{\"collect_id\":41,\"groupid\":\"12\",\"goodname\":\"五常大米\","
                + "\"shopprice\":\"59.9\",\"marketprice\":\"69.9\",\"showMarketPrice\":1,\"productStatus\":1},"
                + "{\"collect_id\":42,\"groupid\":\"13\",\"goodname\":\"东北木耳\",\"shopprice\":\"29.9\",\"productStatus\":1}]}");
        Activity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        waitFor(() -> shows(activity, "五常大米"));
        // Before edit mode the cancel-collection button is not in the page at all.
        assertNull(findText(pager, "取消收藏"));

        // The toolbar's right text puts the list into edit mode; only after that can a row be
        // selected and the cancel button found.
        activity.findViewById(R.id.toolbar_right_text).performClick();
        idle();
        rowOf(findText(pager, "五常大米")).findViewById(R.id.collect_item_layout).performClick();
        // The delete reply is stubbed just before the click that sends it.
        answer("siteCollectApp/deletecollect", "{\"code\":200}");
        findText(pager, "取消收藏").performClick();
        // The request must carry the selected row's collect_id, 41, as collectedid.
        assertTrue(takeRequest("siteCollectApp/deletecollect").getBody().readUtf8().contains("collectedid=41"));
        // Only the removed goods leaves the list; the other row stays.
        waitFor(() -> !shows(pager, "五常大米"));
        assertTrue(shows(pager, "东北木耳"));
    }
}
