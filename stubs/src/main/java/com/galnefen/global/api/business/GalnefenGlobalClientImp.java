// Stand-in for the galnefen SDK's GalnefenGlobalClientImp: the connection-event receiver BusinessAdapter
// registers for the global connection; it keeps the app's GalnefenGlobalConnectCb (the global results reach
// that callback through BusinessAdapter's broadcasts).
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.global.api.GalnefenGlobalConnect;

public class GalnefenGlobalClientImp implements ICommonGalnefenConnCB_V2_4 {
    private GalnefenGlobalConnect.GalnefenGlobalConnectCb callback;

    public void setGalnefenGlobalConnectCb(GalnefenGlobalConnect.GalnefenGlobalConnectCb callback) {
        this.callback = callback;
    }
}
