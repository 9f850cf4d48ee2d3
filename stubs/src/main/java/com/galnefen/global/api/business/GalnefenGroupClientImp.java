// Stand-in for the galnefen SDK's GalnefenGroupClientImp: the group client, and the receiver of its group events
// that BusinessAdapter hands out; it keeps the app's GalnefenGroupClientCb (the events reach that callback through
// BusinessAdapter's broadcasts).
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.IGroupGalnefenConnCB_V2_4;
import com.galnefen.global.api.GalnefenGroupClient;

public class GalnefenGroupClientImp implements GalnefenGroupClient, IGroupGalnefenConnCB_V2_4 {
    private GalnefenGroupClient.GalnefenGroupClientCb callback;

    public void setGalnefenGroupClientCb(GalnefenGroupClient.GalnefenGroupClientCb callback) {
        this.callback = callback;
    }
}
