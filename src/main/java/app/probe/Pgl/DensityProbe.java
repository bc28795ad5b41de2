package app.probe.Pgl;

import ads.mediation.callbacks.DeviceUtil;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityProbe extends Probes.Probe {
    @Override
    public Object query(long t, String s, Object o) throws Throwable {
        Context context = ProbeRegistry.instance.context;
        if (context != null) {
            try {
                new DisplayMetrics();
                DeviceUtil.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
            } catch (Throwable e) {
            }
        }
        return "" + DeviceUtil.densityDpi;
    }
}
