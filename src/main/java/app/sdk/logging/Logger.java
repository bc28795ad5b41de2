/*
 * Writes every SDK message to the Android log under one tag: warnings and caught exceptions at
 * warn level, failed assertions at error level.
 */
package app.sdk.logging;

import android.util.Log;

/** The SDK's log. */
public class Logger {
    private static final String TAG = "SdkLogger";

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    /** A failed assertion: logged as an error, never thrown. */
    public static void assertFailed(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void logException(Throwable t) {
        Log.w(TAG, t);
    }
}
