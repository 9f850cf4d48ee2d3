package com.evmetro.znj.community;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the community and "my" screens' tests share: waiting for the server's answer, finding what a person sees.
 */
public final class Screens {

    public interface Condition {
        boolean met();
    }

    private Screens() {
    }

    /** runs the main looper until the condition holds (answers come on io threads) or 5 s have passed */
    public static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.met(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the shown text view with exactly this text, or null */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * the next request the server got for this path (earlier ones, also other tests', are passed over), or null if
     * none came in 2 s; the main looper runs meanwhile
     */
    public static RecordedRequest takeRequest(MockWebServer server, String pathPrefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/" + pathPrefix)) {
                return request;
            }
            if (request != null) {
                i--;
            }
        }
        return null;
    }

    /** the list row holding this view */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
