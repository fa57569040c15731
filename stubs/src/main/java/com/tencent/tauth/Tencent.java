// Stand-in for the QQ SDK's Tencent: QQ is not installed, so every call answers as a user who
// cancelled (onCancel, when there is a listener).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return cancel(listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return cancel(listener);
    }

    private static boolean cancel(IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
