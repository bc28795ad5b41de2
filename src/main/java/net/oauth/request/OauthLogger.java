/*
 * Writes debug and error lines to the Android log under tags prefixed with "oauth_", but only
 * while the static enabled flag is true, so nothing is logged by default. Both logging methods
 * build their message with arrayToString. logException sends a throwable through logError, so its
 * stack trace becomes the message.
 */
package net.oauth.request;

import app.common.base.util.LogStrings;

import android.util.Log;

public class OauthLogger {
    /**
     * Starts false, so callers must set it before any message reaches the log.
     */
    public static boolean enabled = false;

    public static void logDebug(String key, Object... args) {
        if (!enabled) {
            return;
        }
        String tag = LogStrings.concat("oauth_", key);
        String msg = arrayToString(key, args);
        Log.d(tag, msg);
    }

    public static void logException(Throwable t){
        // The throwable is the only argument, so arrayToString turns it into its stack trace.
        logError("oauth_", t);
    }

    public static void logError(String key, Object... args){
        if (!enabled) {
            return;
        }
        String tag = LogStrings.concat("oauth_", key);
        String msg = arrayToString(key, args);
        Log.e(tag, msg);
    }

    /**
     * 将数组转成：用 | 将数组内容连接起来的字符串
     */
    public static String arrayToString(String tag, Object[] args) {
        try{
            if(args==null || args.length==0)
                return "";
            StringBuffer buffer = new StringBuffer();
            int len = args.length;
            for(int i =0;i < len; i++) {
                Object result = args[i];
                // Null items are skipped without adding a separator, so the items "a", null, "b"
                // give "a|b".
                if (result == null) 
                    continue;
                // The separator goes before each item after the first one appended.
                if(buffer.length() != 0)
                    buffer.append("|");

                try {
                    if (result instanceof Throwable) {
                        buffer.append(Log.getStackTraceString((Throwable) result));
                    } else {
                        buffer.append(result.toString());
                    }
                } catch (Exception e) {
                    //nothing
                }
            }
            return buffer.toString();
        } catch (Throwable t) {
            Log.e(tag, LogStrings.newBuilder("converArrayToString t: ").append(t.toString()).toString());
            return "converArrayToString null";
        }
    }
}
