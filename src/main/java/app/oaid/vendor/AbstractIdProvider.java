/*
 * Base for ID suppliers that get their answer by binding a service in another installed package.
 * Subclasses supply the intent and a service callback; getOaid wraps both in a ServiceBinderTask,
 * runs it, and turns a non-empty string into an IdInfo. isSupported checks once whether the target
 * package is installed and keeps that answer.
 */
package app.oaid.vendor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.oaid.supplier.OaidSupplier;
import oaid.util.LazyValue;

public abstract class AbstractIdProvider<SERVICE> implements OaidSupplier {
    public final String packageName;
    /**
     * LazyValue runs this once per provider and takes the Context as its first parameter. It
     * yields FALSE when the package is missing or the lookup throws, and later calls reuse that
     * first answer.
     */
    public final LazyValue<Boolean> installedChecker = new LazyValue(){
        @Override
        public Object compute(Object... params) {
            Context context = (Context) params[0];
            PackageManager manager = context.getPackageManager();
            try {
                if (manager.getPackageInfo(packageName, PackageManager.GET_META_DATA) != null) {
                    return Boolean.TRUE;
                }
            } catch (Throwable t) {
            }
            return Boolean.FALSE;
        }
    };

    public abstract ServiceBinderTask.ServiceCallback<SERVICE, String> createServiceCallback();

    public abstract Intent createIntent(Context context);

    @Override
    public IdInfo getOaid(Context context) {
        IdInfo result = null;
        Intent intent = createIntent(context);

        ServiceBinderTask.ServiceCallback<SERVICE, String> callback = createServiceCallback();
        ServiceBinderTask<SERVICE, String> binderTask = new ServiceBinderTask<>(context, intent, callback);
        String oaid = binderTask.execute();
        // A null or empty string gives a null result, not an empty IdInfo, so callers must check
        // for null.
        if (!TextUtils.isEmpty(oaid)) {
            result = new IdInfo();
            result.oaid = oaid;
        }
        return result;
    }

    public AbstractIdProvider(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean isSupported(Context context) {
        // Returning early on null keeps the cached check from running with no Context, so a null
        // call cannot fix the stored answer.
        if (context == null) return false;

        return installedChecker.get(context);
    }
}
