/*
 * Checks BroadCastLiveActivity. Started through actionStart, it loads the programme from
 * bcForum/findById, shows host, description and live mark, and plays the stream through
 * AudioPlayService. It also opens the replay list or the post composer. The service is created by
 * hand and its binder is registered with the application before the activity is built, so the
 * activity's bind reaches a working player.
 */
package com.evmetro.znj.radio.bcastlive;

import com.evmetro.znj.AppTestCase;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.radio.allhear.AllReturnHearActivity;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import org.robolectric.RuntimeEnvironment;
import android.view.View;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BroadCastLiveActivityTest extends AppTestCase {

    @Test
    public void aLiveForumShowsItsHostDescriptionAndLiveMarkPlaysAndOpensAllReplays() throws Exception {
        String uri = "http://fm.example/live/21.m3u8";
        // Robolectric's MediaPlayer shadow plays only data sources it has been told about, so the
        // stream URL is registered before play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(-1, 0));
        answer("bcForum/findById", "{\"code\":200,\"data\":{\"name\":\"交通之声\",\"programLogo\":\"http://img/logo.png\",\"isLive\":\"1\","
                + "\"url\":\"" + uri + "\",\"userName\":\"小李\",\"description\":\"早高峰路况\",\"startTime\":\"07:00\",\"endTime\":\"09:00\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BroadCastLiveActivity.actionStart(from, 21, 1);
        // actionStart only starts the activity. Its intent is taken from the plain host activity
        // and used to build the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BroadCastLiveActivity.class.getName(), intent.getComponent().getClassName());
        // The service is created, started and asked for its binder. Mapping the service's
        // component to that binder lets the activity's bindService to AudioPlayService connect to
        // this instance.
        IBinder binder = Robolectric.buildService(AudioPlayService.class, new Intent()).create().startCommand(0, 1).get()
                .onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(from, AudioPlayService.class), binder);
        BroadCastLiveActivity activity = Robolectric.buildActivity(BroadCastLiveActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The host line is polled for, because it appears only after the findById reply is shown.
        waitFor(() -> findText(root, "主播:小李") != null);
        assertTrue(findText(root, "早高峰路况") != null);
        assertTrue(findText(root, "直播") != null);

        // play: the live stream opens and the programme's length (07:00 to 09:00) shows
        root.findViewById(R.id.iv_play).performClick();
        waitFor(() -> findText(root, "02:00:00") != null);

        root.findViewById(R.id.tv_goall_hear).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllReturnHearActivity.class.getName(), all.getComponent().getClassName());
        // The replay list receives forum id 21 under intent_key_index, the key
        // AllReturnHearActivityTest starts its screen with.
        assertEquals(21, all.getIntExtra("intent_key_index", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSignedInUserTapsThePostEntryAndWritesAPostToTheProgramme() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // No url is given and isLive is 0, since this test only follows the post entry.
        answer("bcForum/findById", "{\"code\":200,\"data\":{\"forumId\":\"21\",\"programId\":\"305\",\"name\":\"交通之声\","
                + "\"isLive\":\"0\",\"userName\":\"小李\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BroadCastLiveActivity.actionStart(from, 21, 0);
        BroadCastLiveActivity activity = Robolectric.buildActivity(BroadCastLiveActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "主播:小李") != null);

        // The post entry is reached by tapping gb_forum_goto_ll inside the 360x640dp screen set by
        // Config.
        tap(root.findViewById(R.id.gb_forum_goto_ll));

        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostNewForumActivity.class.getName(), post.getComponent().getClassName());
        // The reply's string ids are passed on unchanged, 21 as forum_post_id and 305 as
        // intent_key_program_id, together with the forum name and post type 2.
        assertEquals("21", post.getStringExtra("forum_post_id"));
        assertEquals("305", post.getStringExtra("intent_key_program_id"));
        assertEquals("交通之声", post.getStringExtra("key_forum_name"));
        assertEquals(2, post.getIntExtra("intent_key_post_forum_type", 0));
    }
}
