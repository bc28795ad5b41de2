/*
 * Reports whether the vendor OAID content provider is installed by resolving its authority through
 * the PackageManager. A null PackageManager or any exception yields false.
 */
package app.oaid.vendor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import oaid.util.LazyValue;

public class FlymeSupportCheck extends LazyValue {

    @Override
    public Object compute(Object[] params) {
        try {
            // params[0] must be a Context; FlymeOaidProvider passes its own context through
            // supportChecker.get.
            Context context = (Context) params[0];
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ProviderInfo providerInfo = packageManager
                        .resolveContentProvider("com.meizu.flyme.openidsdk", 0);
                return providerInfo != null;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }
}
