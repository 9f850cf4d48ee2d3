/*
 * Opens the medal result screen with no extras and checks that its title text is shown.
 */
package com.evmetro.znj.mine.medal.ui;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class OpenMedalResultActivityTest extends AppTestCase {

    @Test
    public void showsItsTitle() {
        Activity activity = Robolectric.buildActivity(OpenMedalResultActivity.class).setup().get();
        assertTrue(shows(activity, "开通勋章"));
    }
}
