/*
 * Robolectric tests for MyFoodStampsActivity, the cat-ticket screen. Each test stubs the foodstamp
 * count and record endpoints and then builds the activity. One test waits for the count view to
 * show the catTicket value. The other waits until the record adapter holds both stubbed rows, then
 * drags up and expects a request for page 2.
 */
package com.evmetro.znj.mine.reward;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class MyFoodStampsActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsHowManyCatTicketsTheUserHas() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        // An empty record list keeps this test about the count alone.
        answer("gdmmFoodstamp/record", "{\"code\":200,\"data\":[]}");
        MyFoodStampsActivity activity = Robolectric.buildActivity(MyFoodStampsActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.food_stamps_count);
        // The count view must show catTicket (3), not catFood (1200).
        waitFor(() -> "3".equals(count.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheRecordsLoadsTheNextPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        answer("gdmmFoodstamp/record", "{\"code\":200,\"data\":[{\"mouthOfYear\":\"2026-12\",\"dayOfMouth\":\"12-01\",\"resourceName\":\"签到\",\"num\":1},"
                + "{\"mouthOfYear\":\"2026-12\",\"dayOfMouth\":\"12-02\",\"resourceName\":\"分享\",\"num\":2}]}");
        MyFoodStampsActivity activity = Robolectric.buildActivity(MyFoodStampsActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        RecyclerView recycler = ((PullToRefreshRecyclerView) list).getRefreshableView();
        // Waits on the adapter count rather than on shown text, so the drag starts only once both
        // records are bound; ">= 2" also passes if the adapter adds rows of its own.
        waitFor(() -> recycler.getAdapter().getItemCount() >= 2);
        // The drag goes to the pull-to-refresh wrapper, not to the inner RecyclerView.
        press(list, 200, 450);
        move(0, -400);
        lift();
        // Expects a further gdmmFoodstamp/record request with currentPage=2.
        takeRequest("gdmmFoodstamp/record", "currentPage=2");
    }
}
