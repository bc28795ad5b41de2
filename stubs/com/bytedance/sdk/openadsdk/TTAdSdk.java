// STAND-IN for the Pangle/GroMore ad SDK (not the real SDK): init and start succeed, loads deliver a
// placeholder ad (a solid shape with the word "Ad"). A test may make every load fail with setStandInLoadsFail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static boolean initSuccess;
    static boolean loadsFail;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig config) {
        initSuccess = true;
        return true;
    }

    public static void start(Callback callback) {
        if (callback != null) callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return StandInAd::nativeFor;
    }

    /** Stand-in switch, set only by a test's own call: true makes every later load report an error. */
    public static void setStandInLoadsFail(boolean fail) {
        loadsFail = fail;
    }
}
