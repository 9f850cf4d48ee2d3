package com.evmetro.znj.radio.bcastlive;

import com.evmetro.znj.AppTestCase;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.evmetro.znj.radio.hear.service.AudioPlayService;
import org.robolectric.RuntimeEnvironment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BroadCastLiveActivityTest extends AppTestCase {

    @Test
    public void aLiveForumShowsItsHostDescriptionAndLiveMark() throws Exception {
        answer("bcForum/findById", "{\"code\":200,\"data\":{\"name\":\"交通之声\",\"programLogo\":\"http://img/logo.png\",\"isLive\":\"1\","
                + "\"userName\":\"小李\",\"description\":\"早高峰路况\",\"startTime\":\"07:00\",\"endTime\":\"09:00\"}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BroadCastLiveActivity.actionStart(from, 21, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BroadCastLiveActivity.class.getName(), intent.getComponent().getClassName());
        IBinder binder = Robolectric.buildService(AudioPlayService.class, new Intent()).create().startCommand(0, 1).get()
                .onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(from, AudioPlayService.class), binder);
        BroadCastLiveActivity activity = Robolectric.buildActivity(BroadCastLiveActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "主播:小李") != null);
        assertTrue(findText(root, "早高峰路况") != null);
        assertTrue(findText(root, "直播") != null);
    }
}
