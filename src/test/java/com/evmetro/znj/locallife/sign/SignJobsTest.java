/*
 * Covers the sign-in screens. There is the home screen with income and the sign button, the ad
 * screen that does the signing, the rule dialog, the reward detail list and the monthly history. A
 * @Before step stores a logged-in user, and each test registers only the answers its screens need
 * before building them. The home screen's sign button passes hasSignIn to SignAdActivity, and the
 * ad screen uses it to choose between the sign view and the done view. Two tests follow that
 * hand-off, one for a user not yet signed in and one for a user already signed in.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.sign.signview.SignRuleDialog;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignJobsTest extends AppTestCase {

    @Before
    public void logIn() {
        // Runs before every test, because each screen here works only for a logged-in user.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小明\"}", UserInfo.class));
    }

    @Test
    public void signHomeShowsIncomeAndTheSignButtonOpensTheAdThatSignsIn() throws Exception {
        // A hasQianDao answer of 0 gives the sign label. The last test answers 1 and gets the done
        // label.
        answer("gdmm/invoke?service_name=gdmmQianDao&method_name=hasQianDao", "{\"code\":200,\"data\":0}");
        answer("gdmm/invoke?service_name=gdmmQianDao&method_name=income", "{\"code\":200,\"data\":{\"usermoney\":\"12.5\","
                + "\"yesdayrate\":\"3.1\",\"yesincome\":\"0.4\",\"totalincome\":\"8\",\"incomeList\":[{\"date\":\"12-10\",\"income\":0.4}]}}");
        // An empty ad list makes the ad screen go straight to the sign view, as the comment
        // further down says.
        answer("gdmm/list?service_name=gdmmAd", "{\"code\":200,\"data\":[]}");
        answer("gdmmQianDao/save", "{\"code\":200}");
        final SignHomeActivity home = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        // The income and sign-state answers arrive separately, so the test waits for both texts
        // before asserting.
        waitFor(() -> home.totalReward.getText().length() > 0 && home.signButton.getText().length() > 0);
        assertEquals(home.getString(R.string.sign_button_sign), home.signButton.getText().toString());
        // startsWith allows for extra text after the amount.
        assertTrue(home.userBalance.getText().toString().startsWith("12.5"));

        home.signButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignAdActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so a false result proves the extra was put in as false and
        // was not just missing.
        assertTrue(!next.getBooleanExtra("hasSignIn", true));

        // no ads: the sign view shows; signing needs the agreement ticked
        final SignAdActivity ad = Robolectric.buildActivity(SignAdActivity.class, next).setup().get();
        final View signLayout = ad.findViewById(R.id.sign_in_ad_sign_layout);
        waitFor(() -> signLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, signLayout.getVisibility());
        ad.findViewById(R.id.sign_in_sign_view).performClick();
        // A click before the box is ticked only shows this toast and sends nothing. idle() then
        // lets the toast finish before the box is ticked.
        assertEquals("请勾选签到协议", ShadowToast.getTextOfLatestToast());
        idle();
        ((CheckBox) ad.findViewById(R.id.sign_in_protocol_checkbox)).setChecked(true);
        ad.findViewById(R.id.sign_in_sign_view).performClick();
        // Waits for the save request that the second click sends.
        RecordedRequest request = takeRequest("gdmmQianDao/save");
        assertEquals("POST", request.getMethod());
        final View done = ad.findViewById(R.id.sign_in_has_done_layout);
        // The done layout replaces the sign view only after the save answer has been handled.
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void signRuleDialogListsTheRulesUnderTheirNames() throws Exception {
        // Only the rule answer is registered, and the home screen's other requests get no answer.
        answer("gdmmQianDao/rule", "{\"code\":200,\"data\":[{\"setcode\":\"howqd\",\"setvalue\":\"每天点签到\"}]}");
        SignHomeActivity home = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        // Called directly instead of through a click, and the dialog is then taken as the latest
        // one shown.
        home.signTitleLayout.showRuleDialog();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignRuleDialog);
        final RecyclerView list = (RecyclerView) dialog.findViewById(R.id.sign_rule_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        // The title is not in the answer. It is derived from the rule's setcode, so this checks
        // how setcode is turned into a title.
        assertEquals("如何签到", ((TextView) row.findViewById(R.id.sign_rule_item_title)).getText().toString());
        assertEquals("每天点签到", ((TextView) row.findViewById(R.id.sign_rule_item_content)).getText().toString());
        dialog.findViewById(R.id.sign_rule_close_btn).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void rewardDetailListsTheDailyIncome() throws Exception {
        answer("gdmm/invoke?service_name=gdmmQianDao&method_name=income", "{\"code\":200,\"data\":{\"totalincome\":\"8.00\","
                + "\"incomeList\":[{\"date\":\"12-09\",\"income\":0.3},{\"date\":\"12-10\",\"income\":0.4}]}}");
        SignRewardDetailActivity activity = Robolectric.buildActivity(SignRewardDetailActivity.class).setup().get();
        final LinearLayout rows = (LinearLayout) activity.findViewById(R.id.sign_reward_list_ll);
        // Two income entries give two rows, in the answer's order, so the second row shows 12-10.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("8.00", ((TextView) activity.findViewById(R.id.sign_reward_total_tv)).getText().toString());
        assertEquals("12-10", ((TextView) rows.getChildAt(1).findViewById(R.id.sign_reward_date_tv)).getText().toString());
    }

    @Test
    public void historyShowsAMonthTabEachAndTheMonthsSignedDays() throws Exception {
        answer("gdmmQianDao/months", "{\"code\":200,\"data\":[\"2026-11-01\",\"2026-12-01\"]}");
        answer("gdmmQianDao/report", "{\"code\":200,\"data\":{\"totalDays\":\"9\",\"serverTime\":1797000000000,"
                + "\"qianDaoList\":[{\"qdDate\":\"2026-12-01\",\"isQd\":1}]}}");
        final SignHistoryActivity activity = Robolectric.buildActivity(SignHistoryActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.sign_history_tablayout);
        // One tab per month in the months answer. The report answer fills the total with its
        // totalDays.
        waitFor(() -> tabs.getTabCount() == 2 && activity.totalDaysTv.getText().length() > 0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("9", activity.totalDaysTv.getText().toString());
    }

    @Test
    public void whoSignedInTodaySeesItDoneAndTheAdsReplayWithoutSigningAgain() throws Exception {
        // An answer of 1 means the user has already signed in today, so the button shows the done
        // label.
        answer("gdmm/invoke?service_name=gdmmQianDao&method_name=hasQianDao", "{\"code\":200,\"data\":1}");
        answer("gdmm/list?service_name=gdmmAd", "{\"code\":200,\"data\":[]}");
        final SignHomeActivity home = Robolectric.buildActivity(SignHomeActivity.class).setup().get();
        waitFor(() -> home.signButton.getText().length() > 0);
        assertEquals(home.getString(R.string.sign_button_done), home.signButton.getText().toString());
        home.signButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The default passed is false, so true proves the extra was actually set.
        assertTrue(next.getBooleanExtra("hasSignIn", false));

        final SignAdActivity ad = Robolectric.buildActivity(SignAdActivity.class, next).setup().get();
        final View done = ad.findViewById(R.id.sign_in_has_done_layout);
        final TextView doneText = (TextView) ad.findViewById(R.id.tv_sign_ad_done);
        waitFor(() -> done.getVisibility() == View.VISIBLE && doneText.getText().length() > 0);
        assertEquals("重播完成", ((TextView) ad.findViewById(R.id.tv_sign_ad_done)).getText().toString());
        // On a replay the sign view stays hidden and only the done view with its replay text
        // shows.
        assertEquals(View.GONE, ad.findViewById(R.id.sign_in_ad_sign_layout).getVisibility());
    }
}
