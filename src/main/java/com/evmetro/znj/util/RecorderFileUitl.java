/*
 * Returns the last segment of a file path via File.getName and passes null through.
 */
package com.evmetro.znj.util;

import java.io.File;

/**
 * 录音文件
 */
public class RecorderFileUitl {

    /**
     * 录音文件的文件名(不含目录)
     */
    public static String getRecorderFileName(String filePath) {
        return filePath == null ? null : new File(filePath).getName();
    }
}
