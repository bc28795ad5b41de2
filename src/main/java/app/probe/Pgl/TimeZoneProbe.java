package app.probe.Pgl;

import java.util.TimeZone;

public final class TimeZoneProbe extends Probes.Probe {
    @Override
    public Object query(long Number, String key, Object Value) throws Throwable {
        int hrs;
        String name = null;
        try {
            TimeZone tz = TimeZone.getDefault();
            String id = tz.getID();
            name = id;
            hrs = tz.getRawOffset() / 60 / 60 / 1000;
        } catch (Throwable e) {
            hrs = 0;
        }
        return new StringBuilder().append(name)
                .append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{108}))
                .append(hrs).toString();
    }
}
