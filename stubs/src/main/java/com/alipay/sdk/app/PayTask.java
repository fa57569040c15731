// Stand-in for the Alipay SDK's PayTask: payment answers as a user who cancelled ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks in the real SDK until the user leaves Alipay; here it answers at once. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
