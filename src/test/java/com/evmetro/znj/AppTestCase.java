package com.evmetro.znj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the app runs on Robolectric's host with the real manifest and resources.
 * Robolectric gives no native library folder, on which SoLoader (Fresco) would throw: it is put in test mode
 * before the application is created. The app's backend is a server on this machine that the setting
 * {@code znj.host} points the app at; each test says what it answers ({@link #answer}), anything else is a 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static View touchedRoot;
    private static float touchX;
    private static float touchY;
    private static long downTime;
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

    /** Runs what the main looper holds (Robolectric's main looper is paused). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the answers come on io threads); fails after 5 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("the screen never showed what was awaited", condition.getAsBoolean());
    }

    /** The shown text view under {@code root} whose text is exactly {@code text}, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many fragments of this type the activity's fragment manager holds. */
    protected static int fragmentsOf(FragmentActivity activity, Class<?> type) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                count++;
            }
        }
        return count;
    }

    /** The first view under {@code root} (itself included) of this type, or null. */
    protected static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown text view under {@code root} shows a text containing {@code text}. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** A finger put down at (x, y) of the view: its window's root view gets the touch, as the window gives it. */
    protected static void press(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touchedRoot = view.getRootView();
        touchX = at[0] + x;
        touchY = at[1] + y;
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN);
    }

    /** The finger moved by (dx, dy), in ten steps. */
    protected static void move(float dx, float dy) {
        for (int i = 0; i < 10; i++) {
            touchX += dx / 10;
            touchY += dy / 10;
            touch(MotionEvent.ACTION_MOVE);
        }
    }

    /** The finger lifted where it is. */
    protected static void lift() {
        touch(MotionEvent.ACTION_UP);
    }

    /**
     * The list pulled up {@code times} times from (200, y) by {@code distance}, resting a second after each pull: the
     * first takes it to its end, the others pull further up.
     */
    protected static void pullUp(View list, float y, float distance, int times) {
        for (int i = 0; i < times; i++) {
            press(list, 200, y);
            move(0, -distance);
            lift();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** A tap in the middle of the view. */
    protected static void tap(View view) {
        press(view, view.getWidth() / 2f, view.getHeight() / 2f);
        lift();
        idle();
    }

    private static void touch(int action) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, touchX, touchY, 0);
        touchedRoot.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The list row holding this view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The next request the server got whose path (without its leading slash) starts with {@code pathPrefix}; others
     * are passed over. Fails if none came in 2 s; the main looper runs meanwhile.
     */
    protected static RecordedRequest takeRequest(String pathPrefix) throws InterruptedException {
        return takeRequest(pathPrefix, "");
    }

    /** The same, for the next such request whose path or body holds {@code part}. */
    protected static RecordedRequest takeRequest(String pathPrefix, String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            RecordedRequest request = SERVER.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/" + pathPrefix)
                    && (request.getPath().contains(part) || request.getBody().clone().readUtf8().contains(part))) {
                return request;
            }
            if (request != null) {
                i--;
            }
        }
        throw new AssertionError("no request to " + pathPrefix + " with " + part);
    }

    /** The paths and bodies of the requests the server has received since the last call, a line each. */
    protected static String requests() throws InterruptedException {
        StringBuilder all = new StringBuilder();
        RecordedRequest request;
        while ((request = SERVER.takeRequest(100, TimeUnit.MILLISECONDS)) != null) {
            all.append(request.getPath()).append(' ').append(request.getBody().readUtf8()).append('\n');
        }
        return all.toString();
    }

    /** A portrait camera photo: its 300x200 pixels lie landscape, its EXIF says to turn it a quarter. */
    protected static File portraitCameraPhoto(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return photo;
    }
}
