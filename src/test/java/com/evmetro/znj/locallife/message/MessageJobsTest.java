/*
 * Tests the message screens against canned replies: the message center's talk list with its push
 * header, a chat with its reply and draft, the four message-kind lists, and paging of the talks.
 * User 7 is saved before each test. Rows are found by position or text in RecyclerViews that
 * listOf or a fixed screen size gives a height. Swiping uses the press, move and lift gestures
 * from the base test case, with the main looper idled by hand where a smooth scroll has to end.
 * Drafts go through RealmHelper by friend uid, so the chat test first deletes any draft for uid 9.
 */
package com.evmetro.znj.locallife.message;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.locallife.message.fans.MessageFansActivity;
import com.evmetro.znj.locallife.message.forum.MessageForumActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.message.trade.MsgTradeActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTestCase {

    /**
     * Lays the list out with a fixed 480 x 2000 box, since its pull-to-refresh holder gives it
     * none; measure(0, 0) passes UNSPECIFIED specs, and layout then sets the bounds so rows get
     * bound and getChildAt can reach them.
     */
    private static RecyclerView listOf(View refresh) {
        RecyclerView list = ((PullToRefreshRecyclerView) refresh).getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Before
    public void logIn() {
        // uid 7 matches the uid in the chat reply below, where sender 7 is this user.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小明\"}", UserInfo.class));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messageCenterListsTheTalksAndOpensATalkAndTheSystemMessages() throws Exception {
        // The same gdmm/invoke endpoint serves several methods, so the reply is tied to the index
        // method by its query string.
        answer("gdmm/invoke?service_name=gdmmMsgPushLog&method_name=index", "{\"code\":200,\"serverTime\":1797000000000,"
                + "\"data\":{\"hasPush\":1,\"pushNotReadNum\":2,\"push\":{\"content\":\"系统升级\",\"createTime\":1796990000000}}}");
        // Zhang San's createTime is exactly 86 400 000 ms, one day, before serverTime; Li Si's is
        // many months older.
        answer("gdmmIm/list", "{\"code\":200,\"serverTime\":1797000000000,\"data\":{\"messageList\":"
                + "[{\"friendUid\":\"9\",\"friendName\":\"张三\",\"content\":\"你好\",\"type\":1,\"unReadNum\":1,\"createTime\":1796913600000},"
                + "{\"friendUid\":\"8\",\"friendName\":\"李四\",\"content\":\"再见\",\"type\":1,\"createTime\":1749988800000}]}}");
        final MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        final RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_torefresh_recyclerview)).getRefreshableView();
        waitFor(() -> shows(activity, "系统升级") && shows(activity, "李四"));
        // Row 0 is the push header; the talks follow from row 1 in the reply's order.
        View header = list.getChildAt(0);
        assertEquals("系统升级", ((TextView) header.findViewById(R.id.msg_content_tv)).getText().toString());
        View talk = list.getChildAt(1);
        assertEquals("张三", ((TextView) talk.findViewById(R.id.msg_name_tv)).getText().toString());
        assertEquals("你好", ((TextView) talk.findViewById(R.id.msg_content_tv)).getText().toString());
        // A talk one day before serverTime shows 昨天, while the far older one is shown as a full
        // date string.
        assertEquals("昨天", ((TextView) talk.findViewById(R.id.msg_time_tv)).getText().toString());
        assertEquals("2025-06-15", ((TextView) list.getChildAt(2).findViewById(R.id.msg_time_tv)).getText().toString());

        // Tapping a talk's content area opens the chat with that talk's friendUid, "9".
        talk.findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("key_friend_uid"));
        ((android.view.ViewGroup) header.findViewById(R.id.message_item_parent)).getChildAt(0).performClick();
        assertEquals(MsgSystemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a talk swiped left shows 删除 at its right end; deleted, it goes and the other talk stays closed
        answer("gdmmIm/clear", "{\"code\":200}");
        idle();
        View row = rowOf(findText(list, "张三"));
        // The press starts 20 px inside the row's right edge and 20 px down, then moves 200 px
        // left before lifting.
        press(row, row.getWidth() - 20, 20);
        move(-200, 0);
        lift();
        // the menu opens with a smooth scroll when the last one was long ago; Robolectric draws no frame to end it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the looper time has passed, computeScroll moves the row to the scroller's end
        // position so the delete text is on screen.
        row.computeScroll();
        tap(findText(row, "删除"));
        // Deleting sends the talk's friendUid, 9.
        assertTrue(takeRequest("gdmmIm/clear").getBody().readUtf8().contains("friendUid=9"));
        // The header plus the remaining talk make two adapter entries.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A scrollX of 0 means the remaining row's menu stayed closed.
        assertEquals(0, rowOf(findText(list, "李四")).getScrollX());
    }

    @Test
    public void chatShowsTheTalkSendsAReplyAndKeepsADraftWhenLeft() throws Exception {
        // Removes any draft for uid 9 so the draft checked at the end can only come from this
        // test.
        RealmHelper.deleteDraftByUid(9);
        // In this reply the times are second counts held as strings, and the one message is from
        // sender 9.
        answer("gdmmIm/detail", "{\"code\":200,\"data\":{\"uid\":\"7\",\"friendUid\":\"9\",\"friendName\":\"张三\","
                + "\"dateline\":\"1797000000\",\"messageList\":[{\"id\":3,\"sender\":9,\"type\":1,\"content\":\"在吗\",\"createTime\":\"1796990000\"}]}}");
        answer("gdmmIm/send", "{\"code\":200,\"data\":{\"id\":4,\"sender\":7,\"type\":1,\"content\":\"在\",\"createTime\":\"1797000000\"}}");
        Intent intent = new Intent().putExtra("key_friend_uid", "9");
        ActivityController<IMessageDetailActivity> controller = Robolectric.buildActivity(IMessageDetailActivity.class, intent).setup();
        final IMessageDetailActivity chat = controller.get();
        final RecyclerView list = chat.mPullToRefreshRecyclerView.getRefreshableView();
        // The canned reply holds one message, so one adapter entry means it has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // An empty reply is refused with a toast before any request is made.
        chat.sendButton.performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // Lets the toast and click handling settle before the real reply is typed.
        idle();
        chat.replyEditText.setText("在");
        chat.sendButton.performClick();
        RecordedRequest send = takeRequest("gdmmIm/send");
        assertTrue(send.getBody().readUtf8().contains("在"));
        // The sent message is added to the list when the send reply arrives, making two entries.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The box is emptied after a successful send.
        assertEquals("", chat.replyEditText.getText().toString());

        chat.replyEditText.setText("晚点聊");
        // Leaving with text in the box saves it as the draft for friend 9, and a new chat for the
        // same friend reads it back into the box.
        chat.onBackPressed();
        assertEquals("晚点聊", RealmHelper.queryDraftByUid(9).getDraft());
        IMessageDetailActivity again = Robolectric.buildActivity(IMessageDetailActivity.class, intent).setup().get();
        assertEquals("晚点聊", again.replyEditText.getText().toString());
    }

    @Test
    public void eachMessageKindListsItsOwnMessages() throws Exception {
        // Screen i is expected to list the reply for type i + 1, so the order here must follow the
        // types 1 to 4.
        Class<?>[] screens = {MsgSystemActivity.class, MessageForumActivity.class, MessageFansActivity.class, MsgTradeActivity.class};
        for (int type = 1; type <= 4; type++) {
            // One reply per type, each keyed by its full query string and carrying a text that
            // names its type.
            answer("gdmm/invoke?service_name=gdmmMsgPushLog&method_name=list&type=" + type,
                    "{\"code\":200,\"data\":[{\"content\":\"第" + type + "类消息\",\"createTime\":1796990000000}]}");
        }
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            final MessageListActivity activity = Robolectric.buildActivity((Class<MessageListActivity>) screens[i]).setup().get();
            // The first layout gives the list a size before data arrives; the call below lays it
            // out again after the row exists.
            final RecyclerView list = listOf(activity.findViewById(R.id.message_list_refresh));
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            listOf(activity.findViewById(R.id.message_list_refresh));
            assertEquals("第" + (i + 1) + "类消息",
                    ((TextView) list.getChildAt(0).findViewById(R.id.message_list_item_content)).getText().toString());
            // With one message the empty view stays hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.message_list_empty).getVisibility());
        }
    }

    /**
     * The fixed screen size gives the list a height for the gesture.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheTalksLoadsTheNextPage() throws Exception {
        // An empty push summary, so only the talks come from the replies.
        answer("gdmm/invoke?service_name=gdmmMsgPushLog&method_name=index", "{\"code\":200,\"data\":{}}");
        answer("gdmmIm/list", "{\"code\":200,\"serverTime\":1797000000000,\"data\":{\"messageList\":"
                + "[{\"friendUid\":\"9\",\"friendName\":\"张三\",\"content\":\"你好\",\"createTime\":1796913600000},"
                + "{\"friendUid\":\"8\",\"friendName\":\"李四\",\"content\":\"再见\",\"createTime\":1749988800000}]}}");
        MessageMainActivity activity = Robolectric.buildActivity(MessageMainActivity.class).setup().get();
        View list = activity.findViewById(R.id.pull_torefresh_recyclerview);
        // The header plus two talks make three entries.
        waitFor(() -> ((PullToRefreshRecyclerView) list).getRefreshableView().getAdapter().getItemCount() == 3);
        // The first page's request is taken here, so the last line waits for the page after it.
        takeRequest("gdmmIm/list", "currentPage=1");
        waitFor(() -> shows(activity, "李四"));
        // up to the end of the list, and once it rests, further up
        pullUp(list, 500, 450, 2);
        takeRequest("gdmmIm/list", "currentPage=2");
    }
}
