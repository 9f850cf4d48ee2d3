// Stand-in for the galnefen call SDK's ICommonGalnefenConn_V2_4: the connection client (init, register,
// login, logout) and the group, topic, record and advanced-call clients on it.
package com.galnefen.connectevent.api;

public interface ICommonGalnefenConn_V2_4 {
    int Init(String initJson);

    int Register(String phoneNum, String password);

    int Unregister(String nubeNum, String verifyCode, String nubePwd);

    int Login(String nubeNum, String clientType, String area, String nubePwd, String clientTerm);

    int LoginWithToken(String nubeNum, String clientType, String area, String deviceToken, String clientTerm);

    int Logout();

    IGroupGalnefenConn_V2_4 getGroupConn(IGroupGalnefenConnCB_V2_4 callback);

    ITopicGalnefenConn_V2_4 getTopicConn(ITopicGalnefenConnCB_2_4 callback);

    IRecordGalnefenConn_V2_4 getRecordConn(IRecordGalnefenConnCB_V2_4 callback);

    IAdvGalnefenConn_V2_4 getAdvConn(IAdvGalnefenConnCB_V2_4 callback);
}
