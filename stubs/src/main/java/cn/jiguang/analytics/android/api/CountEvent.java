/*
 * Stand-in for the JAnalytics SDK's CountEvent (cn.jiguang.analytics.android.api): a counted event's id.
 */
package cn.jiguang.analytics.android.api;

public class CountEvent {
    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    String getEventId() {
        return eventId;
    }
}
