package com.evmetro.znj.radio.playvido;

import com.evmetro.znj.AppTestCase;
import android.app.Activity;
import android.content.Intent;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerActivityTest extends AppTestCase {

    @Test
    public void aVideoPlaysItsUrlPausesWhenLeftAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toVideoPlayer(from, "http://video.example/31.mp4");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        IjkVideoView video = (IjkVideoView) activity.findViewById(R.id.video_view);
        assertEquals("http://video.example/31.mp4", video.getUrl());
        assertTrue(video.isPlaying());

        controller.pause();
        assertFalse(video.isPlaying());
        controller.resume();
        assertTrue(video.isPlaying());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
