package com.evmetro.znj.radio.formdetail;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class RadioFormDetailActivityTest extends AppTestCase {

    @Test
    public void aProgrammesDetailShowsItsTitleAndAuthor() throws Exception {
        answer("bcPost/findById", "{\"code\":200,\"data\":{\"postId\":5,\"forumId\":2,\"type\":1,"
                + "\"subject\":\"早间新闻回听\",\"userName\":\"主持人小王\",\"uid\":9,\"bcCommentList\":[],\"bcImgList\":[]}}");
        RadioFormDetailActivity activity = Robolectric.buildActivity(RadioFormDetailActivity.class,
                new Intent().putExtra("intent_key_index", 5).putExtra("intent_key_type", 1)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "早间新闻回听") != null);
        assertTrue(findText(root, "主持人小王") != null);
        String body = SERVER.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("5"));
    }
}
