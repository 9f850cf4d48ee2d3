// Stand-in for the galnefen call SDK's IRecordGalnefenConnCB_V2_4: the record events; each event is ignored unless
// the receiver overrides it.
package com.galnefen.connectevent.api;

public interface IRecordGalnefenConnCB_V2_4 {
    default void OnTakePicture(int reason, int seqNum, String picPath) {
    }

    default void OnRecord(int reason, int type, String recPath) {
    }
}
