// Stand-in for the galnefen SDK's GalnefenGlobalConnect and its callback GalnefenGlobalConnectCb.
package com.galnefen.global.api;

public interface GalnefenGlobalConnect {
    interface GalnefenGlobalConnectCb {
        void onInit(int reason);

        void onRegister(int reason, String nubeNum);

        void onUnregister(int reason);

        void onLogin(int reason);

        void onLoginWithToken(int reason, String token);

        void onLogout(int reason);

        void onNotify(int reason, String message);
    }
}
