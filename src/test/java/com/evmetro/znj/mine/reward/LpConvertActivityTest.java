/*
 * Robolectric tests for LpConvertActivity, the cat-food exchange screen. Both tests stub the
 * cat-food count and the exchange list before building the activity, then wait until the stubbed
 * values are rendered. One test clicks a goods row and checks the intent sent to
 * ConvertDetailActivity. The other drags up past the end of the goods and expects a request for
 * the second page.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LpConvertActivityTest extends AppTestCase {

    @Test
    public void theConversionShowsTheCatFoodAndTheGoodsAndOpensAGoodsDetail() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        answer("gdmmExchange/list", "{\"code\":200,\"data\":[{\"exchangeId\":4,\"name\":\"保温杯\",\"catFood\":300,\"price\":\"39\",\"stock\":10}]}");
        Activity activity = Robolectric.buildActivity(LpConvertActivity.class).setup().get();
        // Waits on both calls together: the goods name comes from gdmmExchange/list, and 1200 is
        // the catFood value from gdmmFoodstamp/count.
        waitFor(() -> shows(activity, "保温杯") && shows(activity, "1200"));
        // The pull-to-refresh widget wraps a RecyclerView, and row clicks must go to the inner
        // list's children, not to the wrapper.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recyclerView_lpdh)).getRefreshableView();
        // The only goods entry sits at child 1, so another view comes before it in the list;
        // clicking that row must open the detail for this entry.
        list.getChildAt(1).performClick();
        // Lets queued UI work run so the started intent is recorded before it is read.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertDetailActivity.class.getName(), next.getComponent().getClassName());
        // The entry's exchangeId, 4, must travel in key_convert_id; the default 0 would show that
        // the extra is missing.
        assertEquals(4, next.getIntExtra("key_convert_id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheGoodsLoadsTheNextPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        answer("gdmmExchange/list", "{\"code\":200,\"data\":[{\"exchangeId\":4,\"name\":\"保温杯\",\"catFood\":300,\"price\":\"39\",\"stock\":10},"
                + "{\"exchangeId\":5,\"name\":\"雨伞\",\"catFood\":200,\"price\":\"29\",\"stock\":6}]}");
        Activity activity = Robolectric.buildActivity(LpConvertActivity.class).setup().get();
        waitFor(() -> shows(activity, "雨伞"));
        View list = activity.findViewById(R.id.recyclerView_lpdh);
        // Same drag as in the records screen: start at (200, 450), move up 400, release.
        press(list, 200, 450);
        move(0, -400);
        lift();
        // Expects a further gdmmExchange/list request carrying currentPage=2.
        takeRequest("gdmmExchange/list", "currentPage=2");
    }
}
