// Stand-in for the galnefen call SDK's FileService: the folder its log files are written to.
package com.galnefen.connectevent.utils;

import android.os.Environment;

import com.galnefen.connectevent.base.CommonConstant;

import java.io.File;

public final class FileService {
    private FileService() {
    }

    public static String getFilePath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + CommonConstant.LOG_ROOT
                + File.separator + "log";
    }
}
