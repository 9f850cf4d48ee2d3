// Stand-in for the galnefen SDK's GalnefenInteractiveClientImp: the interactive live client that BusinessAdapter
// hands out; it keeps the app's GalnefenInteractiveClientCb (the events reach that callback through
// BusinessAdapter's broadcasts).
package com.galnefen.global.api.business;

import com.galnefen.global.api.GalnefenInteractiveClient;

public class GalnefenInteractiveClientImp implements GalnefenInteractiveClient {
    private GalnefenInteractiveClient.GalnefenInteractiveClientCb callback;

    public void setGalnefenInteractiveClientCb(GalnefenInteractiveClient.GalnefenInteractiveClientCb callback) {
        this.callback = callback;
    }
}
