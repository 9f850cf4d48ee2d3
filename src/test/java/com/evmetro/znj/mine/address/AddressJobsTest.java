/*
 * Robolectric tests for the address list and editor, each run signed in as uid 7. The first test
 * loads two addresses, opens the editor from the first row, changes the consignee, flips the
 * default switch and saves. It checks that the form-encoded update body keeps the address id and
 * region. The second loads 30 addresses with address 1 stored as chosen, scrolls in slow steps,
 * and checks after each step that any row showing the chosen mark belongs to 张三1.
 */
package com.evmetro.znj.mine.address;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressJobsTest extends AppTestCase {

    @Before
    public void signIn() {
        // Stores a user with uid 7 before each test so the address screens run as signed in.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13812345678\"}", UserInfo.class));
    }

    @Test
    public void editingAListedAddressSavesIt() throws Exception {
        answer("gdmm/list?service_name=gdmmUserAddress", "{\"code\":200,\"data\":[{\"userAddressId\":\"31\",\"consignee\":\"张三\","
                + "\"phone\":\"13812345678\",\"regionId\":\"220102\",\"regionName\":\"吉林省长春市南关区\",\"addressName\":\"人民大街1号\"},"
                + "{\"userAddressId\":\"32\",\"consignee\":\"王五\",\"phone\":\"13912345678\",\"regionId\":\"220102\","
                + "\"regionName\":\"吉林省长春市南关区\",\"addressName\":\"人民大街2号\",\"isDefault\":1}]}");
        // List mode 0 is used for managing, with edit buttons on the rows.
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class, new Intent().putExtra("intent_key_type", 0)).setup().get();
        RecyclerView recycler = findView(list.findViewById(R.id.ptr_address_manage), RecyclerView.class);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // The list request must have gone to the address list path before any row is used.
        assertEquals("/gdmm/list?service_name=gdmmUserAddress", SERVER.takeRequest().getPath());
        android.view.View row = recycler.getChildAt(0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.addr_manage_username)).getText().toString());
        row.findViewById(R.id.addr_manage_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddressAddOrEditActivity.class.getName(), edit.getComponent().getClassName());

        answer("gdmm/update", "{\"code\":200}");
        AddressAddOrEditActivity activity = Robolectric.buildActivity(AddressAddOrEditActivity.class, edit).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.address_name_edittext);
        assertEquals("张三", name.getText().toString());
        name.setText("李四");
        // The first address has no isDefault field. Toggling the switch is what makes isDefault=1
        // appear in the saved body.
        activity.findViewById(R.id.address_slip_button).performClick();
        activity.findViewById(R.id.address_save_tv).performClick();
        waitFor(activity::isFinishing);
        RecordedRequest save = SERVER.takeRequest();
        assertEquals("/gdmm/update", save.getPath());
        String body = save.getBody().readUtf8();
        assertTrue(body, body.contains("service_name=gdmmUserAddress") && body.contains("id=31") && body.contains("regionId=220102")
                && body.contains("isDefault=1"));
        // Form bodies are URL-encoded, so the new consignee is compared in its UTF-8
        // percent-encoded form.
        assertTrue(body, body.contains("consignee=" + java.net.URLEncoder.encode("李四", "UTF-8")));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onlyTheChosenAddressIsMarkedChosenWhileTheListScrolls() throws Exception {
        // Address id 1 is stored as the selection, so only the row for 张三1 may carry the chosen
        // mark.
        SharedPreferenceManager.instance().setSelectAddress("1");
        StringBuilder addresses = new StringBuilder();
        // Builds 30 JSON objects with ids and names 1 to 30, putting a comma before each one
        // except the first.
        for (int i = 1; i <= 30; i++) {
            addresses.append(i > 1 ? "," : "").append("{\"userAddressId\":\"").append(i).append("\",\"consignee\":\"张三").append(i)
                    .append("\",\"phone\":\"13812345678\",\"regionName\":\"吉林省长春市南关区\",\"addressName\":\"人民大街").append(i).append("号\"}");
        }
        answer("gdmm/list?service_name=gdmmUserAddress", "{\"code\":200,\"data\":[" + addresses + "]}");
        // List mode 1 shows the chosen mark, and the test waits until that mark appears.
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class, new Intent().putExtra("intent_key_type", 1)).setup().get();
        RecyclerView recycler = findView(list.findViewById(R.id.ptr_address_manage), RecyclerView.class);
        waitFor(() -> findText(recycler, "已选择") != null);
        // Twenty-nine drags of 300 px are enough to reach the last row, which the final assert
        // checks.
        for (int i = 1; i < 30; i++) {
            // a slow drag of 300px, held still before the finger lifts
            press(recycler, 180, 400);
            move(0, -300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            move(0, 0);
            lift();
            idle();
            TextView chosen = findText(recycler, "已选择");
            // The mark may be scrolled off, which gives null. When it is shown, its row must be
            // the one for 张三1, whichever rows are currently reused on screen.
            assertTrue(chosen == null || "张三1".equals(((TextView) rowOf(chosen).findViewById(R.id.addr_manage_username)).getText().toString()));
        }
        assertTrue(shows(recycler, "张三30"));
    }
}
