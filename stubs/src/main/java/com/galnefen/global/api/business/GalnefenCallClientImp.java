// Stand-in for the galnefen SDK's GalnefenCallClientImp: the call client BusinessAdapter hands out, and the
// receiver of its connection and advanced-call events; it keeps the app's GalnefenCallClientCb.
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.IAdvGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.global.api.GalnefenCallClient;

public class GalnefenCallClientImp implements GalnefenCallClient, ICommonGalnefenConnCB_V2_4, IAdvGalnefenConnCB_V2_4 {
    private GalnefenCallClient.GalnefenCallClientCb callback;

    public void setGalnefenCallClientCb(GalnefenCallClient.GalnefenCallClientCb callback) {
        this.callback = callback;
    }
}
