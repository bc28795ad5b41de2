/*
 * When the permission is granted, joins every installed package name with commas and saves the
 * result under timing_app_list. Each call rebuilds the list and overwrites the saved value.
 */
package ads.mediation.callbacks;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/** Handles the granted installed-apps permission: the installed package list is stored once. */
public final class PermissionResultHandler {
    private PermissionResultHandler() {
    }

    public static void onGranted(Context context, List list, boolean all) {
        StringBuilder packages = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // A comma goes only between names, so one package gives just its name and no packages
            // give an empty string.
            if (packages.length() > 0) {
                packages.append(',');
            }
            packages.append(info.packageName);
        }
        SharedPrefs.getInstance().putString("timing_app_list", packages.toString());
    }
}
