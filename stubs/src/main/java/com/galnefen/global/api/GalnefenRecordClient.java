// Stand-in for the galnefen SDK's GalnefenRecordClient: recording and snapshots of a call's media, and its
// callback GalnefenRecordConnCb.
package com.galnefen.global.api;

public interface GalnefenRecordClient {
    interface GalnefenRecordConnCb {
        void onRecord(int reason, int type, String recPath);

        void onTakePicture(int reason, int seqNum, String picPath);
    }

    int startRecord(int devId, boolean recordVideo, String recPath);

    int stopRecord(int devId);

    int takePicture(int devId, int type, String imagePath);
}
