/*
 * Answers a probe query with the screen density in dpi as a string, refreshing the shared
 * DeviceUtil value from the registry's context when one is set.
 */
package app.probe.Pgl;

import ads.mediation.callbacks.DeviceUtil;

import android.content.Context;

public final class DensityProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) throws Throwable {
        Context context = ProbeRegistry.instance.context;
        if (context != null) {
            try {
                // If this throws, the earlier cached value stays, so the string can be a stale
                // density.
                DeviceUtil.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            } catch (Throwable e) {
            }
        }
        return "" + DeviceUtil.densityDpi;
    }
}
