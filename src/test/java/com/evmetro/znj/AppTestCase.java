package com.evmetro.znj;

import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Base of the Robolectric tests: the app runs on Robolectric's host with the real manifest and resources.
 * Robolectric gives no native library folder, on which SoLoader (Fresco) would throw: it is put in test mode
 * before the application is created. The app's backend is a server on this machine that the setting
 * {@code znj.host} points the app at; each test says what it answers ({@link #answer}), anything else is a 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    protected static final MockWebServer SERVER = new MockWebServer();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceFirst("^/", "");
                String best = null;
                for (String prefix : ANSWERS.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                return best == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "application/json").setBody(ANSWERS.get(best));
            }
        });
        try {
            SERVER.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("znj.host", SERVER.url("/").toString());
    }

    @BeforeClass
    public static void setUpSoLoader() {
        SoLoader.setInTestMode();
    }

    @Before
    public void clearAnswers() {
        ANSWERS.clear();
    }

    /**
     * The server answers requests whose path (with its query) starts with {@code pathPrefix} with this JSON
     * (the longest prefix that matches wins).
     */
    protected static void answer(String pathPrefix, String json) {
        ANSWERS.put(pathPrefix, json);
    }
}
