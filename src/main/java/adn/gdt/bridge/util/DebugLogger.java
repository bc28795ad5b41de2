/*
 * Writes info-level log lines tagged GDT_ADN, each prefixed with the calling thread's name, but
 * only while the process-wide debugEnabled flag is true.
 */
package adn.gdt.bridge.util;

import android.util.Log;

import adn.common.base.internal.AdEventBridge;

/**
 * 日志类
 *
 */
public class DebugLogger {

    public  static boolean debugEnabled = false;

    public static void logDebug(String str) {
        if (debugEnabled) {
            Log.i("GDT_ADN", AdEventBridge.newBuilder("Thread name is：")
                    .append(Thread.currentThread().getName()).append("\nContent is：").append(str).toString());
        }
    }


}
