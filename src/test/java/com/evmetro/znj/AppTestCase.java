package com.evmetro.znj;

import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the Robolectric tests: the app runs on Robolectric's host with the real manifest and resources.
 * Robolectric gives no native library folder, on which SoLoader (Fresco) would throw: it is put in test mode
 * before the application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void setUpSoLoader() {
        SoLoader.setInTestMode();
    }
}
