// STAND-IN for the ad SDK's internal logger (not the real SDK).
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class vd {
    /** Logs a caught exception. */
    public static void lx(Throwable t) {
        Log.w("TTAdSdk", t);
    }
}
