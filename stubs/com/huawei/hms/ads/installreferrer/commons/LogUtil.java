// STAND-IN for the Huawei install-referrer SDK's log helper (not served by any reachable registry).
package com.huawei.hms.ads.installreferrer.commons;

import android.util.Log;

public class LogUtil {
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
