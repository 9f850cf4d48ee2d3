// Stand-in for the galnefen SDK's GalnefenCallClient and its callback GalnefenCallClientCb.
package com.galnefen.global.api;

public interface GalnefenCallClient {
    interface GalnefenCallClientCb {
    }
}
