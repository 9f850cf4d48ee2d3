/*
 * Runs Acp permission requests inside a Robolectric FragmentActivity and checks the events the
 * listener recorded. Each test either grants permissions through the application shadow or answers
 * the system request itself through onRequestPermissionsResult. The four cases are: all
 * permissions already granted, one permission missing, a mixed answer, and an answer with empty
 * arrays.
 */
package com.evmetro.lib.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.evmetro.znj.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acp：已授予的权限直接回调 onGranted；未授予的向系统申请，按系统结果回调 onGranted 或 onDenied(被拒的权限)
 */
public class AcpTest extends AppTestCase {

    private FragmentActivity activity;
    /**
     * Holds the listener calls in order, as "granted" or as "denied" plus the list's toString, so
     * a test compares the whole sequence and would catch a second callback.
     */
    private final List<String> events = new ArrayList<>();
    private final AcpListener listener = new AcpListener() {
        @Override
        public void onGranted() {
            events.add("granted");
        }

        @Override
        public void onDenied(List<String> permissions) {
            events.add("denied " + permissions);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void request(String... permissions) {
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(permissions).build(), listener);
        // Runs whatever the request left on Robolectric's paused main looper before the test looks
        // at events.
        idle();
    }

    private void answer(int... results) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers the very request Acp made, reusing its request code and permission array so that
        // Acp can match the result to it. Results line up with those permissions by index.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    @Test
    public void grantedPermissionsAnswerAtOnceWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        request(Manifest.permission.CAMERA);

        assertEquals(Arrays.asList("granted"), events);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void onlyMissingPermissionsAreAskedAndGrantingThemAnswersGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        assertTrue(events.isEmpty());
        // Only RECORD_AUDIO is asked for because CAMERA was already granted, and no callback comes
        // until the answer arrives.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("granted"), events);
    }

    @Test
    public void refusedPermissionsAnswerDeniedWithThem() {
        request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // By index, CAMERA is refused and READ_EXTERNAL_STORAGE granted, so onDenied receives a
        // list with CAMERA alone.
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);

        assertEquals(Arrays.asList("denied [" + Manifest.permission.CAMERA + "]"), events);
    }

    @Test
    public void anInterruptedRequestAnswersDenied() {
        request(Manifest.permission.CAMERA);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Empty arrays, which the platform delivers when a request is cut off, must be reported as
        // a denial of everything asked, not as consent.
        activity.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        idle();

        assertEquals(Arrays.asList("denied [" + Manifest.permission.CAMERA + "]"), events);
    }
}
