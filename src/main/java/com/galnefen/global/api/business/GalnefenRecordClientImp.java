/*
 * Implements the record client by passing start-record, stop-record and take-picture calls to the
 * record client held by the BusinessAdapter singleton, and returns its int result unchanged. It
 * also receives record and picture completion callbacks and holds the listener set through
 * setGalnefenRecordConnectCb.
 */
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.global.api.GalnefenRecordClient;

public class GalnefenRecordClientImp implements GalnefenRecordClient, IRecordGalnefenConnCB_V2_4 {
    /**
     * Listener registered by setGalnefenRecordConnectCb; it is null until set, and both callbacks
     * check for null before touching it.
     */
    private GalnefenRecordConnCb mGalnefenRecordConnCb;

    private static final String TAG = "GalnefenRecordClientImp";

    public void setGalnefenRecordConnectCb(GalnefenRecordConnCb connectCb) {
        mGalnefenRecordConnCb = connectCb;
    }

    @Override
    public int startRecord(int dev_id, boolean record_video, String rec_path) {
        // The record client is looked up from the singleton on each call rather than cached here.
        return BusinessAdapter.getInstance().getRecordClient().StartRecord(dev_id, record_video, rec_path);
    }

    @Override
    public int stopRecord(int dev_id) {
        return BusinessAdapter.getInstance().getRecordClient().StopRecord(dev_id);
    }

    @Override
    public int takePicture(int dev_id, int type, String image_path) {
        return BusinessAdapter.getInstance().getRecordClient().TakePicture(dev_id, type, image_path);
    }

    @Override
    public void OnTakePicture(int dev_id, int result, String image_path) {
        if (mGalnefenRecordConnCb != null) {
        }
    }

    @Override
    public void OnRecord(int dev_id, int result, String rec_path) {
        if (mGalnefenRecordConnCb != null) {
        }
    }

}
