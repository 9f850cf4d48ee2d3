/*
 * Checks that the gesture-lock toggle on GesturePwdStatusActivity opens ConfirmPatternActivity
 * with intent_key_boolean false, the mode the confirm test uses to turn the lock off.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GesturePwdStatusActivityTest extends AppTestCase {

    @Test
    public void clickingTheToggleAsksToConfirmThePattern() {
        GesturePwdStatusActivity activity = Robolectric.buildActivity(GesturePwdStatusActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.toggle_pattern).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmPatternActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so the assertion fails if the extra is missing.
        assertFalse(next.getBooleanExtra("intent_key_boolean", true));
    }
}
