/*
 * Checks that the signal probes answer from levels that SignalMonitor records, with ProbeRegistry
 * supplying their context. Before the monitor exists the level query reports -1; after two default
 * SignalStrength updates the level query reports 0 and the recent query returns both levels.
 */
package app.probe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.probe.Pgl.ProbeRegistry;
import app.probe.Pgl.RecentSignalsProbe;
import app.probe.Pgl.SignalLevelProbe;
import app.probe.Pgl.SignalMonitor;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void signalProbesAnswerFromMonitoredLevels() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // The probes take their context from this shared registry, so it is set before any query.
        ProbeRegistry.instance.context = app;
        // No SignalMonitor exists yet, so the level probe answers -1.
        assertEquals("-1", new SignalLevelProbe().query(1, "signal", null));
        // Only after the monitor exists do the updates below reach the probes.
        SignalMonitor.getInstance(app);
        TelephonyManager manager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setSignalStrength(new SignalStrength());
        shadowOf(manager).setSignalStrength(new SignalStrength());
        assertEquals("0", new SignalLevelProbe().query(2, "signal", null));
        // Both updates are kept, so two entries come back, each at level 0.
        assertArrayEquals(new int[]{0, 0}, (int[]) new RecentSignalsProbe().query(3, "signals", null));
    }
}
