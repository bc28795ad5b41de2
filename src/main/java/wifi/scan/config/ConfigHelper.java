/*
 * Independent static helpers. One finds or creates a writable temporary-data folder on external
 * storage, one calls a no-argument int method by reflection, and one tests whether a class can be
 * loaded.
 */
package wifi.scan.config;

import location.common.util.text.StringHelper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;

public class ConfigHelper implements ScanDebugFlags {
    /**
     * On API 28 and below only the shared external root is tried, and only when it is mounted, so
     * an unmounted card gives null. Newer APIs use the app's own movies folder instead.
     */
    public static String getStorageDir(Context context) {
        String externalStoragePath = null;

        // 先尝试获取外部存储
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    externalStoragePath = Environment.getExternalStorageDirectory().getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 如果外部存储不可用，使用 Android 29+ 的方式
        if (externalStoragePath == null && Build.VERSION.SDK_INT > 28 && context != null) {
            try {
                externalStoragePath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
            } catch (Exception ignored) {
            }
        }

        // 确保目录存在
        if (externalStoragePath != null) {
            // If creating the subfolder throws, the method returns null rather than a path that
            // cannot be used.
            try {
                String tempDataPath = externalStoragePath + "/baidu/tempdata";
                File dir = new File(tempDataPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                externalStoragePath = null;
            }
        }

        if (externalStoragePath == null) {
            return null;
        }

        return StringHelper.concat(externalStoragePath, "/baidu/tempdata");
    }

    public static int invokeIntMethod(Object target, String methodName) throws Exception {
        // getDeclaredMethod searches only the target's own runtime class, so an inherited method
        // throws NoSuchMethodException. The result is unboxed to int.
        Method method = target.getClass().getDeclaredMethod(methodName);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        return (int) method.invoke(target);
    }

    public static boolean isClassPresent(String className) {
        try {
            // Catching Throwable makes linkage errors report false too. forName also initializes
            // the class it loads.
            Class.forName(className);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
