/*
 * Runs the cat-food screens for a user logged in before each test: the user's own cat-food screen
 * with its count and records, and the reward screen that sends cat food for a post. Both screens
 * are reached through the navigation helper from a plain activity, and each is built from the
 * intent that activity started. The reward test checks the refusal of an empty number, the exact
 * form body sent, the OK result and the custom toast view.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardJobsTest extends AppTestCase {

    /**
     * Runs before each test, so every screen in this class sees a logged-in user.
     */
    @Before
    public void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
    }

    @Test
    public void myCatFoodShowsTheCatFoodCountAndItsRecords() throws Exception {
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        // The other user, the resource name and the num of 20 in this record build the sentence
        // waited for below, and the same num is also shown as -20.
        answer("gdmmFoodstamp/record?type=1", "{\"code\":200,\"data\":[{\"mouthOfYear\":\"12月\",\"dayOfMouth\":\"今日\","
                + "\"code\":13,\"anotherUsername\":\"老王\",\"resourceName\":\"春游\",\"num\":20,\"rewardType\":1}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toMyCatFood(from);
        Activity activity = Robolectric.buildActivity(MyCatFoodActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(activity, "老王 打赏了你的帖子「春游」20猫粮"));
        assertTrue(shows(activity, "1200"));
        assertTrue(shows(activity, "-20"));
    }

    @Test
    public void rewardingSendsTheCatFoodForThePostAndReturnsOk() throws Exception {
        answer("gdmmReward/reward", "{\"code\":200}");
        // The constructor arguments are used as given: 15 comes back as rewardUid, and the name
        // and title are shown on the screen.
        RewardBean bean = new RewardBean("15", "老王", null, "春游帖");
        bean.setType(1);
        bean.setResourceId("301");
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_reward_bean", bean);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toRewardDoActivity(from, bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(RewardDoActivity.class, intent).setup().get();
        assertTrue(shows(activity, "老王") && shows(activity, "春游帖"));

        activity.findViewById(R.id.reward_do_submit).performClick();
        idle();
        // Submitting with no number entered is refused with this toast.
        assertTrue(ShadowToast.showedToast("请输入打赏的猫粮数"));
        ((EditText) activity.findViewById(R.id.reward_do_num)).setText("20");
        activity.findViewById(R.id.reward_do_submit).performClick();
        // The body must match exactly, so the field order type, resourceId, rewardUid, num is part
        // of what is checked.
        assertEquals("type=1&resourceId=301&rewardUid=15&num=20", takeRequest("gdmmReward/reward").getBody().readUtf8());
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The success toast uses a custom view, so its text is read from that view's toast_title
        // field and not as the toast's text.
        assertEquals("打赏成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title)).getText().toString());
    }
}
