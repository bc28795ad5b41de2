/*
 * Builds the device part of the diagnostic query: "&os=A" plus the SDK level, such as "&os=A30",
 * and the model as &mb= when withDevice is true.
 */
package app.location.service.config.support;

import android.os.Build;

/** Device facts added to the diagnostic query. */
public class LocationUtils {
    public static String getAdditionalInfo(boolean withDevice) {
        String info = "&os=A" + Build.VERSION.SDK_INT;
        return withDevice ? info + "&mb=" + Build.MODEL : info;
    }
}
