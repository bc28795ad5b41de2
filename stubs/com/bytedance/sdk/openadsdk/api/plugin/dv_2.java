// STAND-IN for the ad SDK's internal storage paths (not the real SDK).
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import java.io.File;

public class dv_2 {
    /** The SDK's folder in internal storage (inside the app's files folder). */
    public static File lx(Context context) {
        return new File(context.getFilesDir(), "tt_sdk");
    }

    /** The SDK's folder in external storage, or null when there is none. */
    public static File lx(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir == null ? null : new File(dir, "tt_sdk");
    }

    /** The folder at path (mode 0: private to the app), made when missing; null when it cannot be made. */
    public static File lx(Context context, String path, int mode) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
