/*
 * Loads the medal list from stubs, lays out the first row, and checks that a medal with status 1
 * offers 领取. Clicking the action must send a receive request whose body is exactly medalId=3.
 */
package com.evmetro.znj.mine.medal.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyMedalActivityTest extends AppTestCase {

    @Test
    public void aMedalReadyToReceiveIsReceived() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13812345678\"}", UserInfo.class));
        // The status 1 in this stub is the one under which the row offers 领取.
        answer("gdmmMedal/list", "{\"code\":200,\"data\":[{\"medalId\":3,\"name\":\"签到达人\",\"conditions\":\"连续签到7天\",\"status\":1}]}");
        answer("gdmmMedal/myList", "{\"code\":200,\"data\":[]}");
        answer("gdmmMedal/receive", "{\"code\":200,\"msg\":\"领取成功\"}");
        MyMedalActivity activity = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.all_medals_recycler);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // Measuring and laying out by hand makes the recycler create its row views, so
        // getChildAt(0) has a row to return.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        View row = recycler.getChildAt(0);
        assertEquals("签到达人", ((TextView) row.findViewById(R.id.medal_item_name)).getText().toString());
        assertEquals("领取", ((TextView) row.findViewById(R.id.medal_item_action)).getText().toString());

        // The request count before the click is the baseline for the wait below.
        int before = SERVER.getRequestCount();
        row.findViewById(R.id.medal_item_action).performClick();
        // Waits for at least two new requests after the click; only the receive call among them is
        // checked.
        waitFor(() -> SERVER.getRequestCount() >= before + 2);
        String body = null;
        // Earlier requests from startup are still queued, so up to five are taken, waiting one
        // second each, until the receive call turns up.
        for (int i = 0; i < 5 && body == null; i++) {
            okhttp3.mockwebserver.RecordedRequest request = SERVER.takeRequest(1, TimeUnit.SECONDS);
            if (request.getPath().equals("/gdmmMedal/receive")) {
                body = request.getBody().readUtf8();
            }
        }
        // The body must equal medalId=3 exactly, with no other fields.
        assertTrue(String.valueOf(body), "medalId=3".equals(body));
    }
}
