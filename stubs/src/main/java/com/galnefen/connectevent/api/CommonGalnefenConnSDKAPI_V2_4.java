// Stand-in for the galnefen call SDK's CommonGalnefenConnSDKAPI_V2_4: makes the connection client. The
// client hands each request to GalnefenConnEvtAdapter (whose native core is itself a stand-in that answers
// "not available") and registers the callbacks there.
package com.galnefen.connectevent.api;

import android.content.Context;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

public final class CommonGalnefenConnSDKAPI_V2_4 {
    private CommonGalnefenConnSDKAPI_V2_4() {
    }

    public static ICommonGalnefenConn_V2_4 CreateCommonGalnefenConn(Context context,
            ICommonGalnefenConnCB_V2_4 callback) {
        GalnefenConnEvtAdapter.SetAppContext(context);
        if (callback != null) {
            GalnefenConnEvtAdapter.SetCommonCB(callback);
        }
        return new Conn();
    }

    private static final class Conn implements ICommonGalnefenConn_V2_4, IGroupGalnefenConn_V2_4,
            ITopicGalnefenConn_V2_4, IRecordGalnefenConn_V2_4, IAdvGalnefenConn_V2_4 {
        private static GalnefenConnEvtAdapter core() {
            return GalnefenConnEvtAdapter.getService();
        }

        @Override
        public int Init(String initJson) {
            return core().Init(initJson);
        }

        @Override
        public int Register(String phoneNum, String password) {
            return core().register(phoneNum, password);
        }

        @Override
        public int Unregister(String nubeNum, String verifyCode, String nubePwd) {
            return core().unregister(nubeNum, verifyCode, nubePwd);
        }

        /** The client type is the app key, the area the nick name, the terminal the unique id. */
        @Override
        public int Login(String nubeNum, String clientType, String area, String nubePwd, String clientTerm) {
            return core().login(clientType, nubeNum, nubePwd, area, clientTerm);
        }

        @Override
        public int LoginWithToken(String nubeNum, String clientType, String area, String deviceToken,
                String clientTerm) {
            return core().loginWithToken(clientType, deviceToken, nubeNum, area, clientTerm);
        }

        @Override
        public int Logout() {
            return core().logout();
        }

        @Override
        public IGroupGalnefenConn_V2_4 getGroupConn(IGroupGalnefenConnCB_V2_4 callback) {
            GalnefenConnEvtAdapter.SetGroupCB(callback);
            return this;
        }

        @Override
        public ITopicGalnefenConn_V2_4 getTopicConn(ITopicGalnefenConnCB_2_4 callback) {
            GalnefenConnEvtAdapter.SetTopicCB(callback);
            return this;
        }

        @Override
        public IRecordGalnefenConn_V2_4 getRecordConn(IRecordGalnefenConnCB_V2_4 callback) {
            GalnefenConnEvtAdapter.SetRecordCB(callback);
            return this;
        }

        @Override
        public IAdvGalnefenConn_V2_4 getAdvConn(IAdvGalnefenConnCB_V2_4 callback) {
            GalnefenConnEvtAdapter.SetAdvCB(callback);
            return this;
        }

        @Override
        public int StartRecord(int devId, boolean recordVideo, String recPath) {
            return core().startAVRecord(devId, recordVideo, recPath);
        }

        @Override
        public int StopRecord(int devId) {
            return core().stopAVRecord(devId);
        }

        @Override
        public int TakePicture(int devId, int type, String imagePath) {
            return core().takePicture(devId, type, imagePath);
        }
    }
}
