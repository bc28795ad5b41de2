package app.probe.Pgl;

import ads.mediation.callbacks.CoroutineUtil;

public final class SignatureProbe extends Probes.Probe {
    @Override
    public Object query(long Number, String key, Object Value) throws Throwable {
        return CoroutineUtil.signatureOf(ProbeRegistry.instance.context);
    }
}
