/*
 * Returns the app's version code, reading it from the package manager only while the cached
 * DeviceUtil value is zero or negative.
 */
package app.probe.Pgl;

import ads.mediation.callbacks.DeviceUtil;

import android.content.Context;

public final class VersionCodeProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) throws Throwable {
        Context context = ProbeRegistry.instance.context;
        if (DeviceUtil.versionCode <= 0) {
            try {
                // If the lookup throws, the cached value is left as is and returned.
                DeviceUtil.versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Throwable e) {
            }
        }
        return DeviceUtil.versionCode;
    }
}
