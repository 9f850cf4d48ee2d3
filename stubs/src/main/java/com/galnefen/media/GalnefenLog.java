/*
 * Stand-in for the galnefen media SDK's GalnefenLog (com.galnefen.media): the SDK's switch for its logcat output.
 */
package com.galnefen.media;

public class GalnefenLog {
    private static boolean openLogCat;

    public static void setOpenLogCat(boolean open) {
        openLogCat = open;
    }
}
