/*
 * Replaces the base lookup to collect two answers, the ID and an extra value, through callback
 * objects held in fields. getOaid builds the intent and runs a binder task whose callback is given
 * this provider, then reads both fields once execute returns.
 */
package app.oaid.vendor;

import android.content.Context;
import android.content.Intent;

import app.device.id.oaid.core.aidl.IOaIdService;
import app.device.id.oaid.core.callback.ExtraCallback;
import app.device.id.oaid.core.callback.OaidCallback;

public class HonorIdProvider extends AbstractIdProvider<IOaIdService> {

    public final OaidCallback oaidCallback;
    public final ExtraCallback extraCallback;

    public HonorIdProvider() {
        super("com.hihonor.id");
        this.oaidCallback = new OaidCallback();
        this.extraCallback = new ExtraCallback();
    }

    @Override
    public IdInfo getOaid(Context context) {
        // The result is created before the try, so callers get a non-null object even after an
        // exception. Its fields then hold whatever the shared callbacks last stored.
        IdInfo result = new IdInfo();
        try {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.id.HnOaIdService");
            intent.setPackage("com.hihonor.id");
           // Passing this lets the service callback reach both answer callbacks.
           HonorServiceCallback callback = new HonorServiceCallback(this);
            ServiceBinderTask<IOaIdService, String> binderTask = new ServiceBinderTask<>(context, intent, callback);
            binderTask.execute();

            result.oaid = oaidCallback.value;
            result.extra = extraCallback.value;
        } catch (Exception e) {
            e.getMessage();
        }
        return result;

    }

    /**
     * This is only used by the inherited lookup path; getOaid here builds its own callback
     * instead.
     */
    @Override
    public ServiceBinderTask.ServiceCallback<IOaIdService, String> createServiceCallback() {
        return new HonorServiceCallback(this);
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.HnOaIdService");
        intent.setPackage("com.hihonor.id");
        return intent;
    }
}
