// Stand-in for the galnefen SDK's GalnefenInteractiveClient and its callback GalnefenInteractiveClientCb.
package com.galnefen.global.api;

public interface GalnefenInteractiveClient {
    interface GalnefenInteractiveClientCb {
    }
}
