package com.evmetro.znj.radio.formdetail;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;

public class RadioFormDetailCommentTest extends AppTestCase {

    @Test
    public void aWrittenCommentIsSentWithTheProgrammesId() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickname\":\"听众\"}", UserInfo.class));
        answer("bcPost/findById", "{\"code\":200,\"data\":{\"postId\":5,\"forumId\":2,\"type\":1,"
                + "\"subject\":\"早间新闻回听\",\"userName\":\"主持人小王\",\"uid\":9,\"bcCommentList\":[],\"bcImgList\":[]}}");
        answer("bcComment/save", "{\"code\":200,\"data\":{}}");
        RadioFormDetailActivity activity = Robolectric.buildActivity(RadioFormDetailActivity.class,
                new Intent().putExtra("intent_key_index", 5).putExtra("intent_key_type", 1)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "早间新闻回听") != null);

        ((EditText) root.findViewById(R.id.topic_et_reply)).setText("讲得真好");
        root.findViewById(R.id.send_msg).performClick();
        RecordedRequest request = takeRequest("bcComment/save");
        String body = java.net.URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("content=讲得真好") && body.contains("postId=5"));
    }
}
