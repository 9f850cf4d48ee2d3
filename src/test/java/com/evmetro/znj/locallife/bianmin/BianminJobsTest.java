/*
 * Covers the convenience-service screens: the category list, water recharge for new and stored
 * accounts, group choosing and saving, the pay screen's three states, payment records with the pay
 * result, and mobile recharge. Each test answers the server paths a screen asks for before
 * building it. It then waits for the reply to reach the views and checks texts, visibility and the
 * next started screen. A user with a phone number is saved before every test.
 */
package com.evmetro.znj.locallife.bianmin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupAddEditActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayRecordActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BianminJobsTest extends AppTestCase {

    /**
     * Returns the class name of the next started activity, or null when nothing was started.
     * getNextStartedActivity removes the intent it returns, so a second call sees only a later
     * start.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Before
    public void logIn() throws Exception {
        // a ButterKnife click left unanswered by an earlier test must not swallow this test's clicks
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Every test here runs logged in as uid 7. The phone 13812345678 is what the mobile
        // recharge screen later shows grouped.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小明\",\"phone\":\"13812345678\"}", UserInfo.class));
    }

    @Test
    public void convenienceServicesListTheItemsOfEachKindAndOpenOne() throws Exception {
        // One kind holding two items is answered, so the box should get one group view whose item
        // box has two children.
        answer("gdmm/list?service_name=ecsConvenienceType", "{\"code\":200,\"data\":[{\"name\":\"生活缴费\","
                + "\"convenienceProjectList\":[{\"title\":\"水费\",\"imgUrl\":\"\"},{\"title\":\"话费\",\"imgUrl\":\"\"}]}]}");
        BianminActivity activity = Robolectric.buildActivity(BianminActivity.class).setup().get();
        final LinearLayout box = (LinearLayout) activity.findViewById(R.id.bianmin_category_box);
        // Group views are added only once the reply is applied, so the test waits for the single
        // child instead of reading the box at once.
        waitFor(() -> box.getChildCount() == 1);
        View group = box.getChildAt(0);
        assertEquals("生活缴费", ((TextView) group.findViewById(R.id.convenience_category_group_title)).getText().toString());
        ViewGroup items = (ViewGroup) group.findViewById(R.id.convenience_category_group_items_box);
        assertEquals(2, items.getChildCount());
        View water = items.getChildAt(0);
        assertEquals("水费", ((TextView) water.findViewById(R.id.convenience_category_group_item_title)).getText().toString());
        // The image view is the click target of an item, and it leads to CommonAdActivity.
        water.findViewById(R.id.convenience_category_group_item_image).performClick();
        assertEquals(CommonAdActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void waterRechargeTakesANewAccountInItsGroupToThePayScreen() throws Exception {
        // One group, id 1 and marked isSystem 1, is answered. In create mode it becomes the group
        // shown for the new account and the group id passed on.
        answer("gdmm/list?service_name=ecsUtilitiesGroup", "{\"code\":200,\"data\":[{\"id\":\"1\",\"groupId\":\"1\",\"name\":\"我家\",\"isSystem\":1}]}");
        // With key_create_mode the screen shows the entry form for a new account.
        // waterRechargeListsTheAccountsAddedBefore opens it without that extra to see the stored
        // list.
        Intent intent = new Intent().putExtra("key_recharge_type", 1).putExtra("key_create_mode", true);
        WaterRechargeActivity activity = Robolectric.buildActivity(WaterRechargeActivity.class, intent).setup().get();
        final TextView group = (TextView) activity.findViewById(R.id.water_recharge_group_tv_no_account);
        // The group name is set from the reply, so the text is awaited before it is asserted.
        waitFor(() -> "我家".contentEquals(group.getText()));
        assertEquals("我家", group.getText().toString());
        View next = activity.findViewById(R.id.bianmin_water_recharge_next_button);
        ((EditText) activity.findViewById(R.id.editText_no_account)).setText("123");
        // Three digits leave the next button disabled and the ten digits set below enable it. Only
        // these two lengths are pinned.
        assertTrue(!next.isEnabled());
        ((EditText) activity.findViewById(R.id.editText_no_account)).setText("1234567890");
        next.performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterRechargePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1234567890", pay.getStringExtra("key_recharge_account"));
        // Both the typed account and the answered group id are passed to the pay screen as
        // strings.
        assertEquals("1", pay.getStringExtra("key_recharge_group_id"));
    }

    @Test
    public void waterRechargeListsTheAccountsAddedBefore() throws Exception {
        // One stored account is answered, so the list must fill and the empty-state container must
        // be gone.
        answer("ecsUtilities/accountList?type=1", "{\"code\":200,\"data\":[{\"id\":3,\"account\":\"1234567890\","
                + "\"accountName\":\"王五\",\"groupId\":\"1\",\"groupName\":\"我家\"}]}");
        WaterRechargeActivity activity = Robolectric.buildActivity(WaterRechargeActivity.class,
                new Intent().putExtra("key_recharge_type", 1)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.water_recharge_account_list);
        // The adapter's count is read inside the wait because rows appear only after the reply.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.recharge_no_account_container).getVisibility());
    }

    @Test
    public void groupsAreChosenAndANewOneIsSaved() throws Exception {
        // Group 1 is a system group and group 2 is not. The chooser opens with group 1 as the
        // current choice.
        answer("gdmm/list?service_name=ecsUtilitiesGroup", "{\"code\":200,\"data\":[{\"id\":\"1\",\"groupId\":\"1\",\"name\":\"我家\",\"isSystem\":1},"
                + "{\"id\":\"2\",\"groupId\":\"2\",\"name\":\"父母家\",\"isSystem\":0}]}");
        answer("gdmm/save", "{\"code\":200}");
        Intent intent = new Intent().putExtra("key_recharge_type", 1).putExtra("key_recharge_group_id", "1");
        WaterRechargeGroupChooseActivity choose = Robolectric.buildActivity(WaterRechargeGroupChooseActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) choose.findViewById(R.id.bianmin_group_box);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A hand-made measure and layout, 480 by 1000, makes the RecyclerView bind its rows as
        // child views. Without it getChildAt finds no rows to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        assertEquals("父母家", ((TextView) list.getChildAt(1).findViewById(R.id.recharge_group_name)).getText().toString());
        // The row of system group 1 hides its edit control.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.recharge_group_edit).getVisibility());
        // Tapping the second row finishes the chooser and returns group id "2" in the result
        // intent.
        list.getChildAt(1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("2", shadowOf(choose).getResultIntent().getStringExtra("key_recharge_group_id"));

        // A separate add screen saves a new group named 公司 for recharge type 1.
        WaterRechargeGroupAddEditActivity add = Robolectric.buildActivity(WaterRechargeGroupAddEditActivity.class,
                new Intent().putExtra("key_recharge_type", 1)).setup().get();
        ((EditText) add.findViewById(R.id.recharge_group_name_et)).setText("公司");
        add.findViewById(R.id.toolbar_right_text).performClick();
        // The save request must carry the group service name, type 1 and the percent-encoded name.
        takeRequest("gdmm/save", "service_name=ecsUtilitiesGroup&type=1&name=%E5%85%AC%E5%8F%B8");
        // The screen finishes after the save reply, so finishing is awaited before the result code
        // is read.
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void payScreenShowsTheAmountDueOfTheAccount() throws Exception {
        // The account query answers a name and 56.5 due. The balance path is answered with empty
        // data because the pay screen requests it as well.
        answer("ecsUtilities/queryAccount", "{\"code\":200,\"data\":{\"accountName\":\"王五\",\"money\":\"56.5\"}}");
        answer("gdmmUserAccount/balance", "{\"code\":200,\"data\":{}}");
        Intent intent = new Intent().putExtra("key_recharge_type", 1).putExtra("key_recharge_account", "1234567890")
                .putExtra("key_recharge_group_id", "1");
        WaterRechargePayActivity activity = Robolectric.buildActivity(WaterRechargePayActivity.class, intent).setup().get();
        // The account number from key_recharge_account must be sent with the query.
        takeRequest("ecsUtilities/queryAccount", "account=1234567890");
        final TextView account = (TextView) activity.findViewById(R.id.water_recharge_account);
        waitFor(() -> account.getText().length() > 0);
        assertEquals("王五", account.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.water_recharge_pay_num)).getText().toString().contains("56.5"));
        // A non-zero amount due shows the ready-to-pay box. The last test of this class covers
        // nothing due and an account without service.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.water_recharge_ready_to_pay_box).getVisibility());
    }

    @Test
    public void payRecordsListThePaymentsAndTheResultShowsTheOrder() throws Exception {
        // One record of type 1 is answered, so the list fills and the none view stays hidden.
        answer("ecsUtilities/payRecord?type=1", "{\"code\":200,\"data\":[{\"type\":1,\"money\":56.5,\"create_time\":1797000000,"
                + "\"account\":\"1234567890\",\"name\":\"水费\",\"order_sn\":\"S001\",\"payMethodName\":\"支付宝\"}]}");
        WaterRechargePayRecordActivity records = Robolectric.buildActivity(WaterRechargePayRecordActivity.class,
                new Intent().putExtra("key_recharge_type", 1)).setup().get();
        // The RecyclerView sits inside the pull-to-refresh widget. The wait checks the adapter for
        // null before counting, as the list may have no adapter until the reply arrives.
        final RecyclerView list = ((PullToRefreshRecyclerView) records.findViewById(R.id.ptr_water_recharge_record_recyclerview)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, records.findViewById(R.id.water_recharge_record_none).getVisibility());

        // The result screen takes two parallel lists: a title and a detail at the same index form
        // one row. Two titles give two rows, and row 1 pairs 订单号 with S001.
        Intent intent = new Intent().putExtra("key_pay_type_native_int", 1).putExtra("intent_key_amount", "56.50")
                .putStringArrayListExtra("key_pay_result_title", new ArrayList<>(Arrays.asList("户号", "订单号")))
                .putStringArrayListExtra("key_pay_result_detail", new ArrayList<>(Arrays.asList("1234567890", "S001")));
        RechargePayResultActivity result = Robolectric.buildActivity(RechargePayResultActivity.class, intent).setup().get();
        ViewGroup rows = (ViewGroup) result.findViewById(R.id.pay_result_bottom_box);
        assertEquals(2, rows.getChildCount());
        assertEquals("S001", ((TextView) rows.getChildAt(1).findViewById(R.id.pay_result_item_detail)).getText().toString());
        // The toolbar's right text leads back to the payment records.
        result.findViewById(R.id.toolbar_right_text).performClick();
        assertEquals(WaterRechargePayRecordActivity.class.getName(), nextScreen(result));
    }

    @Test
    public void mobileRechargeShowsTheUsersNumberAndChecksTheChosenAmount() throws Exception {
        // Two parameter lookups for module HUA_FEI are answered, one with code zhekou and one with
        // code hint.
        answer("gdmm/invoke?service_name=gdmmParams&method_name=gdmmFindByMap&module=HUA_FEI&code=zhekou", "{\"code\":200,\"data\":{\"value\":\"0.98\"}}");
        answer("gdmm/invoke?service_name=gdmmParams&method_name=gdmmFindByMap&module=HUA_FEI&code=hint", "{\"code\":200,\"data\":{\"display\":\"温馨提示\"}}");
        MobileRechargeActivity activity = Robolectric.buildActivity(MobileRechargeActivity.class).setup().get();
        // The saved phone 13812345678 is shown grouped 3-4-4 with spaces.
        assertEquals("138 1234 5678", ((TextView) activity.findViewById(R.id.huafei_phone_number)).getText().toString());
        activity.findViewById(R.id.chongzhi_huafei_pay).performClick();
        // the order check names the phone bill and the first amount (100)
        takeRequest("gdmm/invoke", "service_name=gdmmOrder&method_name=check&productId=1&code=HUAFEI&payMethodId=0&num=0&phone=100");
    }

    @Test
    public void payScreenTellsWhenNothingIsDueOrTheAccountHasNoService() throws Exception {
        // The same intent serves two pay screens. queryAccount is answered again before the second
        // screen so each screen meets its own case.
        answer("gdmmUserAccount/balance", "{\"code\":200,\"data\":{}}");
        Intent intent = new Intent().putExtra("key_recharge_type", 1).putExtra("key_recharge_account", "1234567890");
        // A money of "0" means nothing is due: the no-to-pay view shows and the ready-to-pay box
        // is gone.
        answer("ecsUtilities/queryAccount", "{\"code\":200,\"data\":{\"accountName\":\"王五\",\"money\":\"0\"}}");
        WaterRechargePayActivity paid = Robolectric.buildActivity(WaterRechargePayActivity.class, intent).setup().get();
        final TextView name = (TextView) paid.findViewById(R.id.water_recharge_none_account);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("王五", name.getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.water_recharge_no_to_pay).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.water_recharge_ready_to_pay_box).getVisibility());

        // A reply whose code is not 200 puts its msg into the error text and shows the
        // out-of-service view.
        answer("ecsUtilities/queryAccount", "{\"code\":13001,\"msg\":\"该户号暂未开通缴费\"}");
        WaterRechargePayActivity closed = Robolectric.buildActivity(WaterRechargePayActivity.class, intent).setup().get();
        final TextView message = (TextView) closed.findViewById(R.id.water_recharge_error_msg);
        waitFor(() -> message.getText().length() > 0);
        assertEquals("该户号暂未开通缴费", message.getText().toString());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.water_recharge_out_of_service).getVisibility());
    }
}
