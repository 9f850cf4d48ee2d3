/*
 * Checks that the red envelope list asks for the second page when dragged upward past its last
 * envelope. A logged-in user and a two-envelope reply are set up, the screen is launched, and once
 * the second envelope is shown a touch drag is played on the pull-to-refresh widget around the
 * list.
 */
package com.evmetro.znj.mine.redenvelope;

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

public class RedEnvelopeFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheRedEnvelopesLoadsTheNextPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // The envelope list is nested under data.redEnvelopeInfos in the reply, not given as a
        // top-level array.
        answer("gdmmRedPacket/list", "{\"code\":200,\"data\":{\"redEnvelopeInfos\":[{\"id\":2,\"name\":\"新人红包\",\"amount\":5,"
                + "\"beginTime\":1764547200,\"endTime\":1767225600},{\"id\":3,\"name\":\"节日红包\",\"amount\":8,"
                + "\"beginTime\":1764547200,\"endTime\":1767225600}]}}");
        Activity activity = Robolectric.buildActivity(AllRedEnvelopeActivity.class).setup().get();
        waitFor(() -> shows(activity, "节日红包"));
        View list = findText(activity.getWindow().getDecorView(), "节日红包");
        // Climbs from the shown envelope name to the enclosing pull-to-refresh widget.
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        // An upward drag of 400 from y 450, with the fixed 360 by 640 dp screen keeping the list's
        // end in view.
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmmRedPacket/list", "currentPage=2");
    }
}
