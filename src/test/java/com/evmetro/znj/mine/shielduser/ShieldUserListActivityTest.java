/*
 * Checks the blocked-users list. With a logged-in user saved, ShieldUserListActivity loads
 * gdmmUserShield/list into its RecyclerView. A row's cancel button posts gdmmUserShield/shield
 * with that row's uid and type=1, and the list is then requested again. Requests are read in order
 * from the shared MockWebServer, so the count taken before the click decides how many requests the
 * wait needs.
 */
package com.evmetro.znj.mine.shielduser;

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

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShieldUserListActivityTest extends AppTestCase {

    @Test
    public void aShieldedUserIsListedAndCanBeLetBack() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13812345678\"}", UserInfo.class));
        answer("gdmmUserShield/list", "{\"code\":200,\"serverTime\":1700000000,\"data\":[{\"uid\":42,\"userName\":\"吵闹的人\",\"time\":1699990000}]}");
        answer("gdmmUserShield/shield", "{\"code\":200}");
        ShieldUserListActivity activity = Robolectric.buildActivity(ShieldUserListActivity.class).setup().get();
        RecyclerView recycler = findView(activity.findViewById(R.id.refresh_view), RecyclerView.class);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        assertEquals("/gdmmUserShield/list", SERVER.takeRequest().getPath());
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows, so
        // getChildAt(0) returns the first row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        View row = recycler.getChildAt(0);
        assertEquals("吵闹的人", ((TextView) row.findViewById(R.id.shield_user_name)).getText().toString());

        // before counts the requests already made, other than the list fetch. The cancel post and
        // the reload must raise the total to 3 + before. For example, if only the list was
        // fetched, getRequestCount() is 1, before is 0, and the wait ends at 3.
        int before = SERVER.getRequestCount() - 1;
        row.findViewById(R.id.cancel_shield).performClick();
        // The two-second timeout means a click that sends nothing fails the test instead of
        // blocking it.
        RecordedRequest cancel = SERVER.takeRequest(2, TimeUnit.SECONDS);
        String body = cancel.getBody().readUtf8();
        assertTrue(body, body.contains("shieldUid=42") && body.contains("type=1"));
        // the list is asked for again after letting the user back
        waitFor(() -> SERVER.getRequestCount() >= 3 + before);
        assertEquals("/gdmmUserShield/list", SERVER.takeRequest(2, TimeUnit.SECONDS).getPath());
    }
}
