/*
 * Answers a probe query with whatever DeviceUtil.signatureOf returns for the registry's shared
 * context.
 */
package app.probe.Pgl;

import ads.mediation.callbacks.DeviceUtil;

public final class SignatureProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) throws Throwable {
        return DeviceUtil.signatureOf(ProbeRegistry.instance.context);
    }
}
