/*
 * Logs a user in, serves counts of 1200 cat food and 3 cat tickets with an empty record list, and
 * waits for the ticket field to read exactly 3.
 */
package com.evmetro.znj.mine.reward;

import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyFoodStampsActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsHowManyCatTicketsTheUserHas() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        answer("gdmmFoodstamp/record", "{\"code\":200,\"data\":[]}");
        MyFoodStampsActivity activity = Robolectric.buildActivity(MyFoodStampsActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.food_stamps_count);
        // An exact match on "3" tells the ticket count apart from the cat food count of 1200.
        waitFor(() -> "3".equals(count.getText().toString()));
    }
}
