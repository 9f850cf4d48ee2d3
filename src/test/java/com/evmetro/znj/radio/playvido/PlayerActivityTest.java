/*
 * Checks that opening the video player stops background radio. A real AudioPlayService is created,
 * sent a bare hello and made to play an hour-long replay with mobile playback allowed.
 * NavigationUtil.toVideoPlayer then starts PlayerActivity, whose video view must hold the given
 * URL and play while the radio stops. Pausing and resuming the activity pauses and resumes the
 * video, and the back button finishes it.
 */
package com.evmetro.znj.radio.playvido;

import com.evmetro.znj.AppTestCase;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerActivityTest extends AppTestCase {

    @Test
    public void aVideoPausesTheRadioPlaysItsUrlPausesWhenLeftAndBackCloses() throws Exception {
        // the radio plays in the background, bound by a screen
        String uri = "http://fm.example/replay/31.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
        ServiceController<AudioPlayService> radio = Robolectric.buildService(AudioPlayService.class, new Intent())
                .create().startCommand(0, 1);
        Message hello = Message.obtain();
        // The hello sets only its replyTo messenger, whose handler ignores whatever the service
        // sends back.
        hello.replyTo = new Messenger(new Handler(Looper.getMainLooper()));
        new Messenger(radio.get().onBind(new Intent())).send(hello);
        AudioItem item = new AudioItem();
        item.setUri(uri);
        ArrayList<AudioItem> items = new ArrayList<>();
        items.add(item);
        // Here openAudio and start are called on the service object itself, not on a PlayService
        // sent back by message.
        radio.get().openAudio(items, 0);
        idle();
        // Without this flag, start would only ask about mobile data, as the AudioPlayService test
        // shows, and nothing would play.
        SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
        radio.get().start();
        assertTrue(radio.get().isPlaying());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toVideoPlayer(from, "http://video.example/31.mp4");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        IjkVideoView video = (IjkVideoView) activity.findViewById(R.id.video_view);
        assertEquals("http://video.example/31.mp4", video.getUrl());
        assertTrue(video.isPlaying());
        assertFalse(radio.get().isPlaying());
        // The radio is destroyed once its state has been checked, so the pause and resume steps
        // below involve only the activity.
        radio.destroy();

        // Drives the activity through onPause and then, below, onResume.
        controller.pause();
        assertFalse(video.isPlaying());
        controller.resume();
        assertTrue(video.isPlaying());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
