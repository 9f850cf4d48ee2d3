// Stand-in for the galnefen call SDK's Notice: one event from the native core (id and json data).
package com.galnefen.connectevent.sdk;

public class Notice {
    public final int eventid;
    public final String data;

    public Notice(int eventid, String data) {
        this.eventid = eventid;
        this.data = data;
    }
}
