// Stand-in for the galnefen call SDK's IRecordGalnefenConn_V2_4: the record client of a connection.
package com.galnefen.connectevent.api;

public interface IRecordGalnefenConn_V2_4 {
    int StartRecord(int devId, boolean recordVideo, String recPath);

    int StopRecord(int devId);

    int TakePicture(int devId, int type, String imagePath);
}
