// Stand-in for the galnefen live SDK's CommonGalnefenConnLiveSDKAPI: makes the live and interactive-live
// clients. There is no live server here: the clients hold their callbacks and do nothing.
package com.galnefen.livesdk;

import android.content.Context;

import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.global.api.GalnefenLiveClient;
import com.galnefen.livesdk.inter.ICommonInterLive;

public final class CommonGalnefenConnLiveSDKAPI {
    private CommonGalnefenConnLiveSDKAPI() {
    }

    public static ICommonGalnefenConnLive createLiveClient(Context context, GalnefenLiveClient client) {
        return new ICommonGalnefenConnLive() {
        };
    }

    public static ICommonInterLive createInterLive(Context context, GalnefenInteractiveClient client) {
        return new ICommonInterLive() {
        };
    }
}
