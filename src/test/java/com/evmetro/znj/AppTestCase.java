package com.evmetro.znj;

import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;
import com.facebook.soloader.SoLoader;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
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
        SERVER.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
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

    /**
     * Each test is a new start of the app: what the app keeps in static fields for the life of its process goes.
     */
    @Before
    public void startAfresh() throws ReflectiveOperationException, InterruptedException {
        ANSWERS.clear();
        while (SERVER.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
            // the requests of earlier tests
        }
        reset(SharedPreferenceManager.class, "instance", null);
        reset(RetrofitManager.class, "instance", null);
        reset(LoginManager.class, "uid", 0);
        reset(LoginManager.class, "userInfo", null);
        reset(LoginManager.class, "needAttachCookie", true);
        // ButterKnife takes clicks again once the main looper has run; an earlier test may have ended before that
        reset(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void reset(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Lets the requests a test started finish within it, so that no answer of one test arrives during the next.
     */
    @After
    public void finishRequests() throws InterruptedException {
        Dispatcher dispatcher = RetrofitManager.getInstance().getOkhttpClient().dispatcher();
        for (int i = 0; i < 150 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(20);
    }

    /**
     * The server answers requests whose path (with its query) starts with {@code pathPrefix} with this JSON
     * (the longest prefix that matches wins).
     */
    protected static void answer(String pathPrefix, String json) {
        ANSWERS.put(pathPrefix, json);
    }
}
