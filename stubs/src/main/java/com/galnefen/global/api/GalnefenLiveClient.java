// Stand-in for the galnefen SDK's GalnefenLiveClient and its callback GalnefenLiveClientCb.
package com.galnefen.global.api;

public interface GalnefenLiveClient {
    interface GalnefenLiveClientCb {
    }
}
