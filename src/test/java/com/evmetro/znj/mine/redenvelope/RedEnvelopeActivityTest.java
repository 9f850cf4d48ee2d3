/*
 * Drives the red-envelope screens for a logged-in user against canned server replies. The
 * all-envelopes screen links to the expired list, which is for viewing only. The screen opened
 * with an order amount and a product list refuses a choice whose sum passes the deductible cap the
 * server returns. Each test sets the replies before it builds the screen that loads them, then
 * reads toasts, views and recorded requests to check the outcome.
 */
package com.evmetro.znj.mine.redenvelope;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedEnvelopeActivityTest extends AppTestCase {

    @Test
    public void theUsableRedEnvelopesLeadToTheExpiredOnes() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmRedPacket/amount", "{\"code\":200,\"data\":0}");
        // An empty list leaves the link to the expired envelopes as the content to wait for.
        answer("gdmmRedPacket/list", "{\"code\":200,\"data\":{\"redEnvelopeInfos\":[]}}");
        Activity all = Robolectric.buildActivity(AllRedEnvelopeActivity.class).setup().get();
        waitFor(() -> findText(all.getWindow().getDecorView(), "查看已过期红包") != null);
        findText(all.getWindow().getDecorView(), "查看已过期红包").performClick();
        // Only the started intent is checked here; the expired screen is built from this intent
        // below, so it gets whatever extras the link put on it.
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(RedEnvelopeActivity.class.getName(), next.getComponent().getClassName());

        // The list reply is replaced before the expired screen is built, so that screen's load
        // receives an envelope whose end time is earlier than the usable envelopes' in the other
        // tests.
        answer("gdmmRedPacket/list", "{\"code\":200,\"data\":{\"redEnvelopeInfos\":[{\"id\":2,\"name\":\"新人红包\",\"amount\":5,"
                + "\"beginTime\":1764547200,\"endTime\":1765000000}]}}");
        // Called and its result dropped before the expired screen opens; the later requests()
        // check for type=4 is aimed at that screen's load.
        requests();
        Activity expired = Robolectric.buildActivity(RedEnvelopeActivity.class, next).setup().get();
        waitFor(() -> shows(expired, "新人红包"));
        assertTrue(shows(expired, "只显示最近30天内过期的红包"));
        // The expired list offers no confirm action, so its confirm button must stay hidden.
        assertFalse(expired.findViewById(R.id.btn_ok).isShown());
        assertTrue(requests().contains("type=4"));
    }

    @Test
    public void choosingRedEnvelopesPastWhatTheOrderCanDeductIsRefused() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmRedPacket/amount", "{\"code\":200,\"data\":10}");
        // Two envelopes of 5 each against a server cap of 5: the first click fills the cap (5 of
        // 5), and the second would bring the sum to 10, which passes the cap and must be refused.
        answer("gdmmRedPacket/list", "{\"code\":200,\"data\":{\"maxCanUseRedEnvelopeMoney\":5,\"redEnvelopeInfos\":["
                + "{\"id\":2,\"name\":\"新人红包\",\"amount\":5,\"beginTime\":1764547200,\"endTime\":1767225600},"
                + "{\"id\":3,\"name\":\"周末红包\",\"amount\":5,\"beginTime\":1764547200,\"endTime\":1767225600}]}}");
        // Type 5, an order amount of 99.0 and a JSON product list are the extras this screen is
        // opened with; 99.0 is well above the cap, so only the cap of 5 limits the choice.
        Activity choose = Robolectric.buildActivity(RedEnvelopeActivity.class, new Intent().putExtra("intent_key_type", 5)
                .putExtra("intent_key_amount", 99.0).putExtra("intent_key_string", "[{\"productId\":12,\"num\":1}]")).setup().get();
        waitFor(() -> shows(choose, "周末红包"));
        View decor = choose.getWindow().getDecorView();
        rowOf(findText(decor, "新人红包")).findViewById(R.id.red_envelope_checkbox).performClick();
        rowOf(findText(decor, "周末红包")).findViewById(R.id.red_envelope_checkbox).performClick();
        // The latest toast is read straight after the second click, with no wait, so the refusal
        // must be shown during that click.
        assertEquals("所选红包超过可抵扣的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRedEnvelopeChosenBeforeCountsAgainstWhatTheOrderCanDeduct() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmRedPacket/amount", "{\"code\":200,\"data\":10}");
        answer("gdmmRedPacket/list", "{\"code\":200,\"data\":{\"maxCanUseRedEnvelopeMoney\":5,\"redEnvelopeInfos\":["
                + "{\"id\":2,\"name\":\"新人红包\",\"amount\":5,\"beginTime\":1764547200,\"endTime\":1767225600},"
                + "{\"id\":3,\"name\":\"周末红包\",\"amount\":5,\"beginTime\":1764547200,\"endTime\":1767225600}]}}");
        // Passed in as already chosen: the same id 2 and amount 5 as the first envelope in the
        // reply.
        RedEnvelopeInfo chosen = new RedEnvelopeInfo();
        chosen.setId(2);
        chosen.setAmount(5);
        ArrayList<RedEnvelopeInfo> chosenBefore = new ArrayList<>();
        chosenBefore.add(chosen);
        Activity choose = Robolectric.buildActivity(RedEnvelopeActivity.class, new Intent().putExtra("intent_key_type", 5)
                .putExtra("intent_key_amount", 99.0).putExtra("intent_key_string", "[{\"productId\":12,\"num\":1}]")
                .putParcelableArrayListExtra("intent_key_list", chosenBefore)).setup().get();
        waitFor(() -> shows(choose, "周末红包"));
        // Only one click is needed: the envelope chosen before already uses 5 of the cap of 5, so
        // adding this one's 5 gives 10 and is refused.
        rowOf(findText(choose.getWindow().getDecorView(), "周末红包")).findViewById(R.id.red_envelope_checkbox).performClick();
        assertEquals("所选红包超过可抵扣的金额", ShadowToast.getTextOfLatestToast());
    }
}
