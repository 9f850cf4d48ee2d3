// Stand-in for the galnefen SDK's GalnefenLiveClientImp: the live client that BusinessAdapter hands out; it keeps
// the app's GalnefenLiveClientCb (the events reach that callback through BusinessAdapter's broadcasts).
package com.galnefen.global.api.business;

import com.galnefen.global.api.GalnefenLiveClient;

public class GalnefenLiveClientImp implements GalnefenLiveClient {
    private GalnefenLiveClient.GalnefenLiveClientCb callback;

    public void setGalnefenLiveClientCb(GalnefenLiveClient.GalnefenLiveClientCb callback) {
        this.callback = callback;
    }
}
