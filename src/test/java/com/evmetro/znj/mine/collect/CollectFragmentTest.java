/*
 * Robolectric test that the collected-goods page loads its second page when pulled up at its end.
 * Types 5 and 6 are answered with empty lists, and type 1 with two goods. The pager is moved to
 * page 1 without animation so the goods list is shown. The test then finds the last shown goods,
 * climbs to the enclosing PullToRefreshBase, and drags up 400 px. The type 1 list must then be
 * requested with currentPage=2.
 */
package com.evmetro.znj.mine.collect;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class CollectFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheCollectedGoodsLoadsTheNextPage() throws Exception {
        // Collections need a signed-in user, so uid 7 is stored first.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("siteCollectApp/list?ctype=5", "{\"code\":200,\"data\":[]}");
        answer("siteCollectApp/list?ctype=6", "{\"code\":200,\"data\":[]}");
        answer("siteCollectApp/list?ctype=1", "{\"code\":200,\"data\":[{\"collect_id\":41,\"groupid\":\"12\",\"goodname\":\"五常大米\","
                + "\"shopprice\":\"59.9\",\"productStatus\":1},"
                + "{\"collect_id\":42,\"groupid\":\"13\",\"goodname\":\"东北木耳\",\"shopprice\":\"29.9\",\"productStatus\":1}]}");
        Activity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        idle();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        waitFor(() -> shows(activity, "东北木耳"));
        View list = findText(activity.getWindow().getDecorView(), "东北木耳");
        // The drag must go to the pull-to-refresh widget, so parents are climbed from the goods
        // title until it is reached.
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("siteCollectApp/list?ctype=1", "currentPage=2");
    }
}
