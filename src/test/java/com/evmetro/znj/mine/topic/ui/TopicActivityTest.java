/*
 * Checks the my-topics screen. TopicActivity fetches the user's posts from sqPost/myList and their
 * replies from sqComment/myList, and shows posts on its first page. A tapped post opens
 * ForumDetailActivity, and the replies show once the ViewPager moves to its second page.
 */
package com.evmetro.znj.mine.topic.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TopicActivityTest extends AppTestCase {

    @Test
    public void myPostsAndRepliesAreListedAndAPostOpensItsDetail() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("sqPost/myList", "{\"code\":200,\"data\":[{\"id\":35,\"forumId\":12,\"userName\":\"小李\",\"forumName\":\"美食天地\","
                + "\"subject\":\"我的面馆帖\",\"content\":\"味道不错\",\"commentNum\":\"2\",\"rewardNum\":\"0\"}]}");
        answer("sqComment/myList", "{\"code\":200,\"data\":[{\"commentId\":71,\"postId\":36,\"level\":1,\"content\":\"我的一条回复\","
                + "\"postContent\":\"别人的帖子\"}]}");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "我的面馆帖") != null);

        // The click goes to my_post_container inside the row that holds the subject text, because
        // that view opens the post's detail.
        rowOf(findText(root, "我的面馆帖")).findViewById(R.id.my_post_container).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The post's own id 35 is passed as forum_post_id; its forumId 12 is not what the detail
        // receives.
        assertEquals(35, next.getIntExtra("forum_post_id", 0));

        ((ViewPager) activity.findViewById(R.id.topic_community_pager)).setCurrentItem(1);
        // After switching to the second page, the replies are polled for rather than asserted at
        // once.
        waitFor(() -> findText(root, "我的一条回复") != null);
        assertNotNull(findText(root, "我的一条回复"));
    }
}
