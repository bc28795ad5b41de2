package app.probe.Pgl;

import ads.mediation.callbacks.DeviceUtil;

public final class SignatureProbe extends Probes.Probe {
    @Override
    public Object query(long Number, String key, Object Value) throws Throwable {
        return DeviceUtil.signatureOf(ProbeRegistry.instance.context);
    }
}
