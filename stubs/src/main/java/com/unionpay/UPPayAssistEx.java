// Stand-in for the UnionPay payment plugin's UPPayAssistEx (com.unionpay.UPPayAssistEx): the real one starts the
// UnionPay plugin, which reports "pay_result" to the calling activity. UnionPay is an outside billing service,
// so this stand-in answers that the plugin is not installed (nothing paid) unless a test says otherwise.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private static boolean sPluginInstalled;
    private static String sLastTn;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        sLastTn = orderInfo;
        // Starts no plugin, unlike the real one; spId, sysProvider and mode are ignored here.
        return sPluginInstalled ? PLUGIN_VALID : PLUGIN_NOT_FOUND;
    }

    /**
     * For tests only: act as if the plugin were installed; the test then delivers the plugin's result
     * (an Intent with extra "pay_result") to the activity itself.
     */
    public static void setPluginInstalled(boolean installed) {
        sPluginInstalled = installed;
    }

    /** For tests only: the transaction number of the last payment asked for. */
    public static String getLastTn() {
        return sLastTn;
    }
}
