/*
 * Tests the audio service end to end through its message interface. A screen sends its Ui
 * callbacks in a UI_INTERFACE message with a replyTo messenger, and the service answers with its
 * PlayService, which the test uses to open, start, seek, pause and release one programme. On a
 * mobile connection the first start only calls dismissDialog and plays nothing. Once mobile
 * playback is allowed in SharedPreferenceManager, start plays and shows the 3G tip toast.
 */
package com.evmetro.znj.radio.hear.service;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AudioPlayServiceTest extends AppTestCase {

    @Test
    public void aBoundScreenPlaysAProgrammeInTheBackgroundOnceMobileDataIsAllowed() throws Exception {
        String uri = "http://fm.example/live/31.m3u8";
        // Gives this URI a length of 60,000 ms and no preparation delay, so the shadow player can
        // prepare it and report its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each Ui callback adds a label to events, which the waits and checks below read.
        final List<String> events = new ArrayList<>();
        Ui ui = new Ui() {
            @Override
            public void updateUI(AudioItem audioItem) {
                events.add("prepared " + audioItem.getUri());
            }

            @Override
            public void dismissDialog() {
                events.add("ask for mobile data");
            }

            @Override
            public void complete() {
                events.add("complete");
            }
        };
        // A one-element array lets the handler's anonymous class store the PlayService that the
        // service sends back in msg.obj.
        final PlayService[] service = new PlayService[1];
        Messenger uiMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                service[0] = (PlayService) msg.obj;
            }
        });
        ServiceController<AudioPlayService> controller = Robolectric.buildService(AudioPlayService.class, new Intent())
                .create().startCommand(0, 1);
        IBinder binder = controller.get().onBind(new Intent());
        Message hello = Message.obtain();
        hello.what = AudioPlayService.UI_INTERFACE;
        hello.obj = ui;
        hello.replyTo = uiMessenger;
        // Sends the hello on the service's binder; the idle that follows runs the main looper so
        // the reply is handled and service[0] is set before it is used.
        new Messenger(binder).send(hello);
        idle();

        AudioItem item = new AudioItem();
        item.setUri(uri);
        item.setIsLive("0");
        ArrayList<AudioItem> items = new ArrayList<>();
        items.add(item);
        // Opens the first and only item; updateUI reporting its URI ends the wait.
        service[0].openAudio(items, 0);
        waitFor(() -> events.contains("prepared " + uri));
        assertEquals(item, service[0].getCurrentAudioItem());

        // Robolectric's network is mobile: the user is asked first, nothing plays
        service[0].start();
        assertTrue(events.contains("ask for mobile data"));
        assertFalse(service[0].isPlaying());

        SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
        // The same start call now plays, and the latest toast must be the 3G tip string.
        service[0].start();
        assertTrue(service[0].isPlaying());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.x1player_3g_tips), ShadowToast.getTextOfLatestToast());
        // a replay has its length and can be sought
        assertEquals(60000, service[0].getDuration());
        // Seeks to the half-way point, 30,000 of 60,000 ms; idling lets the seek finish before the
        // position is read.
        service[0].seekTo(30000);
        idle();
        assertEquals(30000, service[0].getCurrentPosition());
        service[0].pause();
        assertFalse(service[0].isPlaying());
        // Releases the player first, then destroys the service through its controller.
        service[0].release();
        controller.destroy();
    }
}
