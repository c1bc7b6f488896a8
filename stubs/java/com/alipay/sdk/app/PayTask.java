// Stand-in for the Alipay SDK's PayTask (not served): billing. It takes no money and answers "6001" (user
// cancelled). Only a test may make it answer paid ("9000") with answerPaidForTest; the app never calls that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * orderInfo is ignored here, unlike Alipay's SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", paid ? "9000" : "6001");
        m.put("result", "");
        m.put("memo", paid ? "" : "用户中途取消");
        return m;
    }
}
