// Stand-in for the galnefen SDK's GalnefenTopicClientImp: the topic client, and the receiver of its topic events
// that BusinessAdapter hands out; it keeps the app's GalnefenTopicClientCb (the events reach that callback through
// BusinessAdapter's broadcasts).
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.ITopicGalnefenConnCB_2_4;
import com.galnefen.global.api.GalnefenTopicClient;

public class GalnefenTopicClientImp implements GalnefenTopicClient, ITopicGalnefenConnCB_2_4 {
    private GalnefenTopicClient.GalnefenTopicClientCb callback;

    public void setGalnefenTopicClientCb(GalnefenTopicClient.GalnefenTopicClientCb callback) {
        this.callback = callback;
    }
}
