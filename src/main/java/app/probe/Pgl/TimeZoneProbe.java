/*
 * Builds a string of the default time zone id, a separator from pgla.a, and the raw UTC offset in
 * whole hours.
 */
package app.probe.Pgl;

import java.util.TimeZone;

public final class TimeZoneProbe extends Probes.Probe {
    @Override
    public Object query(long callId, String name, Object args) throws Throwable {
        int hrs;
        String zoneId = null;
        try {
            TimeZone tz = TimeZone.getDefault();
            zoneId = tz.getID();
            // Integer division truncates toward zero: +5:30 (19,800,000 ms) gives 5, and -3:30
            // gives -3.
            hrs = tz.getRawOffset() / 60 / 60 / 1000;
        } catch (Throwable e) {
            hrs = 0;
        }
        return new StringBuilder().append(zoneId)
                .append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{108}))
                .append(hrs).toString();
    }
}
