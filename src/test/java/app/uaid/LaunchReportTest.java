/*
 * Checks two startup paths: running LaunchTask twice logs the launch_app event under the
 * Convert:EventReporterV2 tag exactly once. A UaidResult given to UaidForwarder.forward must reach
 * the listeners of UaidHolder.handler as the same object once the main looper runs.
 */
package app.uaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.config.timeout.UaidResult;
import app.uaid.dispatch.UaidForwarder;
import app.uaid.dispatch.UaidHolder;
import app.uaid.report.LaunchTask;

@RunWith(RobolectricTestRunner.class)
public class LaunchReportTest {
    @Test
    public void launchIsReportedOnce() {
        new LaunchTask().run();
        // A second, separate instance still reports nothing, so the once-only guard is not held
        // per LaunchTask object.
        new LaunchTask().run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Convert:EventReporterV2");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.contains("\"event\":\"launch_app\""));
    }

    @Test
    public void uaidResultReachesListenersOnMainThread() {
        List<UaidResult> got = new ArrayList<>();
        // got::add records every result delivered, so the size check below also catches duplicate
        // delivery.
        UaidHolder.handler.listeners.add(got::add);
        UaidResult result = new UaidResult("cmcc", "uaid-1", null);
        new UaidForwarder().forward(result);
        // forward hands the result over to the main thread, so nothing arrives until the looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertSame(result, got.get(0));
    }
}
