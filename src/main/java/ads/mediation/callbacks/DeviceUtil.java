/*
 * Static device helpers: the signing-certificate MD5 through AppUtils, a map of build fields, the
 * screen width in pixels and a dp-to-pixel conversion.
 */
package ads.mediation.callbacks;

import android.content.Context;
import android.os.Build;

import app.location.fusion.AppUtils;

import java.util.HashMap;

/** Screen helpers, and the device values the security probes cache. */
public class DeviceUtil {
    public static int densityDpi;
    public static int versionCode;

    /** The MD5 of this app's signing certificate. */
    public static String signatureOf(Context context) {
        return AppUtils.getPackageSignatureMd5(context, context.getPackageName());
    }

    /** The device parameters a probe reports. */
    public static HashMap<String, Object> paramsMap() {
        // Builds a new map on each call with brand, model, OS release and SDK level. sdk_int is
        // boxed as an Integer, and the rest are strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("sdk_int", Build.VERSION.SDK_INT);
        return map;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 65
        // dp at density 2.75 is 178.75, plus 0.5 makes 179.25, and the cast gives 179.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
