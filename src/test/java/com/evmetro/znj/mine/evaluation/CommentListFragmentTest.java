/*
 * Checks that the comment center's order list asks for its second page when dragged upward past
 * its end. A logged-in user and a two-order reply are set up, the screen is launched, and once the
 * second order's goods are shown a touch drag is played on the pull-to-refresh widget that holds
 * the list.
 */
package com.evmetro.znj.mine.evaluation;

import android.app.Activity;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class CommentListFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheOrdersLoadsTheNextPage() throws Exception {
        // The order requests are tied to a logged-in user, so one is saved before the screen is
        // built.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":12,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"五常大米\",\"num\":2}]},"
                + "{\"orderId\":32,\"shopName\":\"吉林小铺\",\"status\":12,\"type\":1,"
                + "\"orderItemList\":[{\"id\":6,\"orderId\":32,\"goodsType\":1,\"goodsName\":\"东北木耳\",\"num\":1}]}]}");
        Activity activity = Robolectric.buildActivity(CommentCenterActivity.class).setup().get();
        waitFor(() -> shows(activity, "东北木耳"));
        View list = findText(activity.getWindow().getDecorView(), "东北木耳");
        // Climbs from the shown goods name up through its parents to the enclosing pull-to-refresh
        // widget, so the drag is pressed on that widget rather than on a row.
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        // Press, move by -400 on y and lift make one upward drag; the fixed 360 by 640 dp screen
        // keeps both orders and the list's end in view for it.
        press(list, 200, 450);
        move(0, -400);
        lift();
        // The next-page request carries status=6 on its path and currentPage=2.
        takeRequest("gdmm/list?service_name=gdmmOrder&status=6", "currentPage=2");
    }
}
