/*
 * Reports whether the identity service package is installed with a version code of at least 1,
 * reading params[0] as the Context. A missing package throws NameNotFoundException; that and any
 * other exception are caught and yield false.
 */
package app.oaid.vendor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import oaid.util.LazyValue;

public class HeytapVersionCheck extends LazyValue {

    @Override
    public Object compute(Object[] params) {
        try {
            Context context = (Context) params[0];
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.heytap.openid", 0);

                if (packageInfo != null) {
                    long versionCode;
                    // getLongVersionCode exists only from API 28; earlier releases have only the
                    // int versionCode field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                    return versionCode >= 1;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }
}
