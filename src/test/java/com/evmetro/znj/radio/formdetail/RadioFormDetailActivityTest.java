/*
 * Tests the programme detail screen in two ways. Opened straight from extras, it loads the post by
 * id and shows its subject and author. Opened through NavigationUtil as a replay, it plays the
 * item through a real AudioPlayService and shows the replay's length. The second test registers
 * the media length with ShadowMediaPlayer and hands the service's binder to the shadow application
 * before the activity is built, so the activity's binding reaches that instance.
 */
package com.evmetro.znj.radio.formdetail;

import com.evmetro.znj.AppTestCase;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // The first recorded request is the findById call, and its body only has to contain the
        // index 5 taken from the extras.
        String body = SERVER.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("5"));
    }

    @Test
    public void aReplayPlaysFromItsDetailWithItsLength() throws Exception {
        String uri = "http://fm.example/replay/502.mp3";
        // MediaInfo(1500000, 0) gives this URI a length of 1,500,000 ms with no preparation delay:
        // 1,500 s is 25 minutes, which is why "25:00" is awaited below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(1500000, 0));
        answer("bcPost/findById", "{\"code\":200,\"data\":{\"postId\":502,\"forumId\":31,\"type\":2,\"subject\":\"周二早间回放\","
                + "\"userName\":\"主持人小王\",\"uid\":9,\"url\":\"" + uri + "\",\"bcCommentList\":[],\"bcImgList\":[]}}");
        // The replay list holds post 501 and the opened post 502, both in forum 31, the forum id
        // the bundle passes.
        answer("bcPost/replayList", "{\"code\":200,\"data\":[{\"postId\":501,\"forumId\":31,\"url\":\"http://fm.example/replay/501.mp3\"},"
                + "{\"postId\":502,\"forumId\":31,\"url\":\"" + uri + "\"}]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", 502);
        bundle.putInt("intent_key_type", 2);
        bundle.putInt("intent_key_forum_id", 31);
        NavigationUtil.toFMCardDetail(from, bundle);
        // The service is created and started before any activity exists, and its binder from
        // onBind is registered so that binding to AudioPlayService returns this instance.
        IBinder binder = Robolectric.buildService(AudioPlayService.class, new Intent()).create().startCommand(0, 1).get()
                .onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(from, AudioPlayService.class), binder);
        // The activity is built from the intent NavigationUtil started, so it receives index 502,
        // type 2 and forum 31 from the bundle.
        RadioFormDetailActivity activity = Robolectric.buildActivity(RadioFormDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "周二早间回放") != null);

        // Play is pressed only once the subject is shown, which means the detail reply carrying
        // the URL has been handled.
        root.findViewById(R.id.iv_play).performClick();
        // The 1,500,000 ms length must be shown as minutes and seconds.
        waitFor(() -> findText(root, "25:00") != null);
    }
}
