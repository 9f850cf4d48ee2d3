// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): the real one opens Alipay and returns
// its result map. Alipay is an outside billing service, so this stand-in answers "cancelled by the user"
// (resultStatus 6001, nothing paid) unless a test has set another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";
    private static String sResultStatus = UNPAID;
    private static String sLastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        sLastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", UNPAID.equals(sResultStatus) ? "用户中途取消" : "");
        return result;
    }

    /** For tests only: the resultStatus the next payments answer (e.g. "9000" paid); null restores unpaid. */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus == null ? UNPAID : resultStatus;
    }

    /** For tests only: the order string of the last payment asked for. */
    public static String getLastOrderInfo() {
        return sLastOrderInfo;
    }
}
