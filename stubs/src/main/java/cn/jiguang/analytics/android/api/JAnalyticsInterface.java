/*
 * Stand-in for the JAnalytics SDK's JAnalyticsInterface (cn.jiguang.analytics.android.api): the statistics service
 * is an outside server that can't be reached here; events are counted on the device only.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JAnalyticsInterface {
    private static boolean debugMode;
    private static final Map<String, Integer> counts = new HashMap<>();

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void onEvent(Context context, CountEvent event) {
        Integer count = counts.get(event.getEventId());
        counts.put(event.getEventId(), count == null ? 1 : count + 1);
    }
}
