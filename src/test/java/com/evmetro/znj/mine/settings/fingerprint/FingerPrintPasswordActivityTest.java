/*
 * Drives the fingerprint login toggle through Robolectric's fingerprint manager shadow: first with
 * no hardware, then with one enrolled finger, toggling on and then off. Each toggle click starts
 * an authentication, and only a successful callback flips the stored preference.
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FingerPrintPasswordActivityTest extends AppTestCase {

    @Test
    public void aRecognisedFingerTurnsTheFingerprintLoginOnAndOff() throws Exception {
        SharedPreferenceManager.instance().setPhone("13812345678");
        SharedPreferenceManager.instance().setFingerPrintPassword(false);
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        FingerPrintPasswordActivity activity = Robolectric.buildActivity(FingerPrintPasswordActivity.class).setup().get();
        activity.findViewById(R.id.fingerprint_toggle_button).performClick();
        idle();
        // With no hardware reported, the toggle shows a custom toast whose title view holds the
        // unsupported-device message.
        assertEquals("您的设备不支持指纹识别",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title)).getText().toString());

        fingerprints.setIsHardwareDetected(true);
        // Hardware present and one enrolled fingerprint make the device count as supported.
        fingerprints.setDefaultFingerprints(1);
        activity.findViewById(R.id.fingerprint_toggle_button).performClick();
        idle();
        // The click and idle must come first so there is a pending authentication for the shadow
        // to succeed.
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(SharedPreferenceManager.instance().getHasFingerPrintPassword());

        activity.findViewById(R.id.fingerprint_toggle_button).performClick();
        idle();
        fingerprints.authenticationSucceeds();
        idle();
        // A second success while the preference is on turns it off again.
        assertFalse(SharedPreferenceManager.instance().getHasFingerPrintPassword());
    }
}
