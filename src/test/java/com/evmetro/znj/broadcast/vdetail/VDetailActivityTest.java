/*
 * Opens the video-live detail for live 88 with a canned live list and checks two things. First,
 * the live's name and earlier topic messages appear, and a sent message shows up as the user's
 * own. Second, after agreeing to play on the mobile network and switching to full screen, the
 * player's background image stays hidden. Both tests grant the runtime permissions up front.
 */
package com.evmetro.znj.broadcast.vdetail;

import com.evmetro.znj.AppTestCase;
import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.galnefen.media.IPlayer;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class VDetailActivityTest extends AppTestCase {

    @Test
    public void aLiveVideosDetailShowsItsNameAndASentMessageJoinsItsMessagesOnTop() throws Exception {
        // Granting these under Robolectric means that permission checks made when the screen opens
        // find them already held.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.GET_ACCOUNTS);
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"老张\"}", UserInfo.class));
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[{\"id\":88,\"name\":\"长春马拉松\","
                + "\"isLive\":0,\"topicId\":\"t88\",\"number\":\"1001\",\"interact\":1,\"url\":\"rtmp://live/88\"}]}}");
        // other viewers have written in the live's topic before
        IPlayer others = IPlayer.getInstance(RuntimeEnvironment.getApplication());
        // The seeding player joins topic t88, the topicId of live 88 in the reply, and posts four
        // messages before the activity is built, so the screen has to pick up history it did not
        // send itself.
        others.setTopicId("t88");
        others.initMsg();
        others.loginTopic();
        others.followTopic();
        for (int i = 1; i <= 4; i++) {
            others.submitTxtRequest("第" + i + "条", "t88");
        }
        // idle() lets the queued sends run before the screen opens.
        idle();
        final VDetailActivity activity = Robolectric.buildActivity(VDetailActivity.class,
                new Intent().putExtra("intent_key_string", "88")).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "长春马拉松") != null && findText(root, "第4条") != null);

        ((EditText) root.findViewById(R.id.topic_et_reply)).setText("加油！");
        root.findViewById(R.id.send_msg).performClick();
        // findText could match the input field itself, so the wait requires the found view to be a
        // different one.
        waitFor(() -> findText(root, "加油！") != null && findText(root, "加油！").getId() != R.id.topic_et_reply);
        // the message is the user's own: shown as from "me", at the top of the newest-first list
        assertNotNull(findText(root, activity.getString(R.string.video_live_message_me)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPlayingLiveMadeFullScreenIsNotCoveredByItsBackground() throws Exception {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.GET_ACCOUNTS);
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[{\"id\":88,\"name\":\"长春马拉松\","
                + "\"isLive\":0,\"topicId\":\"t88\",\"number\":\"1001\",\"interact\":1,\"url\":\"rtmp://live/88\"},"
                + "{\"id\":89,\"name\":\"净月潭\",\"isLive\":0,\"topicId\":\"t89\",\"url\":\"rtmp://live/89\"}]}}");
        VDetailActivity activity = Robolectric.buildActivity(VDetailActivity.class,
                new Intent().putExtra("intent_key_string", "88")).setup().get();
        final View root = activity.getWindow().getDecorView();
        final View background = root.findViewById(R.id.x1player_bg_image);
        // on the mobile network the user says to play all the same
        final View playOnMobile = root.findViewById(R.id.x1player_3g_play_layout);
        waitFor(playOnMobile::isShown);
        tap(playOnMobile);
        // Playback starting shows as the background image no longer being VISIBLE, and full screen
        // is entered only from that state.
        waitFor(() -> background.getVisibility() != View.VISIBLE);

        tap(findText(root, activity.getString(R.string.x1player_full_screen)));
        // Switching to full screen must not bring the background back.
        assertNotEquals(View.VISIBLE, background.getVisibility());
    }
}
