/*
 * Checks that the evaluation centre loads the orders waiting for a comment when it starts. It also
 * checks that clicking the 已追评 tab loads the followed-up orders from a second stubbed list. Each
 * list is answered by its own stub, keyed on the request path and query.
 */
package com.evmetro.znj.mine.evaluation;

import android.app.Activity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class CommentCenterActivityTest extends AppTestCase {

    @Test
    public void theEvaluationCentreListsTheOrdersWaitingForACommentAndTheFollowedUpOnes() throws Exception {
        // The user is saved before the activity is built, so it is already in place when setup
        // creates the screen.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":12,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"五常大米\",\"num\":2}]}]}");
        Activity activity = Robolectric.buildActivity(CommentCenterActivity.class).setup().get();
        waitFor(() -> shows(activity, "五常大米"));
        // requests() is searched as plain text, so service_name=gdmmOrder must come directly
        // before status=6 in the first load's query.
        assertTrue(requests().contains("service_name=gdmmOrder&status=6"));

        // This stub's key carries status=8, so it answers only the request made by the tab switch.
        // The click goes to the label's parent view, which the test uses as the clickable tab.
        answer("gdmm/list?service_name=gdmmOrder&status=8", "{\"code\":200,\"data\":[{\"orderId\":32,\"shopName\":\"长春老店\",\"status\":8,"
                + "\"type\":1,\"orderItemList\":[{\"id\":6,\"orderId\":32,\"goodsType\":1,\"goodsName\":\"东北木耳\",\"num\":1}]}]}");
        ((View) findText(activity.getWindow().getDecorView(), "已追评").getParent()).performClick();
        waitFor(() -> shows(activity, "东北木耳"));
    }
}
