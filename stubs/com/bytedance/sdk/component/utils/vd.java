// STAND-IN for the ad SDK's internal logger (not the real SDK).
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class vd {
    /** Logs a caught exception. */
    public static void lx(Throwable t) {
        Log.w("TTAdSdk", t);
    }

    /** Logs a message under tag. */
    public static void lx(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a caught exception under tag, as a debug entry. */
    public static void dv(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    /** Logs a caught exception under tag, as an error. */
    public static void z(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
