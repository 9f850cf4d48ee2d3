/*
 * Simulates a shake on the shake screen with Robolectric's sensor shadows and checks the prize
 * flow that follows. A logged-in user, a canned prize answer and one accelerometer are set up
 * before the activity is built. Two readings 100 ms apart make the activity drop its listener. The
 * main looper is then pumped until the success dialog shows the prize name. Last, the recorded
 * requests are scanned for the permission check, which must carry the goods id passed in the
 * intent.
 */
package com.evmetro.znj.locallife.shake;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShakeMainActivityTest extends AppTestCase {

    @Test
    public void aShakeChecksTheRightToAPrizeAndShowsThePrize() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        answer("gdmm/invoke", "{\"code\":200,\"data\":{\"name\":\"电影票一张\",\"desc\":\"凭券观影\"}}");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.application.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor has to be registered before the activity is built, or the activity has no
        // accelerometer to listen to, and the one-listener assertion below would fail.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildActivity(ShakeMainActivity.class, new Intent().putExtra("intent_key_goods_id", "12")).setup();
        assertEquals(1, shadowOf(sensors).getListeners().size());

        // The first reading is at rest, with gravity only on z. The second jumps by 30 on x and y.
        // That jump between the two readings is what the test relies on to count as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        Thread.sleep(100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 30f, 9.8f}).build());
        // the listener stops listening while the prize is drawn
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        Dialog dialog = null;
        // There are up to 100 rounds. Each advances the looper clock by 200 ms and lets background
        // threads run for 20 ms, so the dialog has about 20 s of looper time and 2 s of real time
        // to appear.
        for (int i = 0; i < 100 && !(dialog instanceof ShakeSuccessDialog); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof ShakeSuccessDialog);
        assertTrue(dialog.isShowing());
        assertEquals("电影票一张", ((TextView) dialog.findViewById(R.id.shake_success_name)).getText().toString());
        RecordedRequest request;
        String body;
        // Requests come out in arrival order, and any sent before the permission check are
        // skipped. After the one-second timeout takeRequest returns null, so the loop then ends
        // with an exception instead of spinning.
        do {
            request = SERVER.takeRequest(1, TimeUnit.SECONDS);
            body = request.getBody().readUtf8();
        } while (!body.contains("method_name=checkPermission"));
        assertTrue(body, body.contains("goodsId=12"));
    }
}
