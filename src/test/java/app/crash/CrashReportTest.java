/*
 * Checks crash reporting: CrashReporter.reportCrash and CustomJavaReportTask each write one JSON
 * file into the crash log dir. Each file carries the common params given to SdkHolder.init along
 * with header, storage and battery sections. Separately, JavaHeader must measure internal storage
 * on the data partition. init() runs SdkHolder.init before every test so the aid and version_code
 * params reach each report. onlyReport waits for the single file and retries parsing until it
 * holds whole JSON.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import app.core.events.InitOptions;
import app.core.events.SdkHolder;
import app.crash.report.CrashReporter;
import app.crash.report.CustomJavaReportTask;
import app.location.fusion.AppUtils;
import crash.report.collect.BatteryMonitor;
import crash.report.collect.JavaHeader;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void init() {
        InitOptions options = new InitOptions();
        // These values return as header.aid and as the integer crash_version_code in the report.
        options.commonParams.put("aid", "1128");
        options.commonParams.put("version_code", "120");
        SdkHolder.init(context, options);
        dir = AppUtils.getCrashLogDir(context);
    }

    private JSONObject onlyReport(String prefix) throws Exception {
        // The report is written on its own thread: wait until its one file holds whole JSON.
        for (int i = 0; ; i++) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                // Exactly one file is expected; a second one would be a report from somewhere
                // else.
                assertEquals(1, files.length);
                assertTrue(files[0].getName().startsWith(prefix));
                try {
                    return new JSONObject(new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
                } catch (JSONException partlyWritten) {
                    if (i >= 200) {
                        throw partlyWritten;
                    }
                }
            }
            // Gives up after 200 passes, about 4 s at 20 ms each, when no file ever appears.
            assertTrue(i < 200);
            Thread.sleep(20);
        }
    }

    @Test
    public void uncaughtCrashBecomesFileWithHeaders() throws Exception {
        // Both probe threads block on this latch so they are alive while the crash report gathers
        // all thread stacks.
        CountDownLatch hold = new CountDownLatch(1);
        // A thread with this FinalizerDaemon-style name must be left out of all_thread_stacks,
        // while worker-probe is only there to be an ordinary live thread.
        Thread ignored = new Thread(() -> awaitQuietly(hold), "FinalizerDaemon-probe");
        Thread kept = new Thread(() -> awaitQuietly(hold), "worker-probe");
        ignored.start();
        kept.start();
        new CrashReporter(context).reportCrash(0, Thread.currentThread(), new IllegalStateException("boom"));
        // Released only after reportCrash has returned.
        hold.countDown();

        JSONObject report = onlyReport("java_");
        assertEquals("java_crash", report.getString("event_type"));
        assertTrue(report.getString("data").contains("IllegalStateException: boom"));
        assertEquals(120, report.getInt("crash_version_code"));
        assertEquals("1128", report.getJSONObject("header").getString("aid"));
        // Only the presence of crash_uuid, storage and battery is checked, not their values.
        assertTrue(report.has("storage") && report.has("battery") && report.has("crash_uuid"));
        String stacks = report.getJSONObject("all_thread_stacks").getJSONArray("thread_stacks").toString();
        assertFalse(stacks.contains("FinalizerDaemon-probe"));
    }

    @Test
    public void customReportIsWrittenByTask() throws Exception {
        new CustomJavaReportTask("my report").run();
        JSONObject report = onlyReport("custom_java_");
        assertEquals("my report", report.getString("data"));
        // Custom reports carry userdefine 1 and a session_id in their header.
        assertEquals(1, report.getInt("userdefine"));
        assertNotNull(report.getJSONObject("header").getString("session_id"));
    }

    @Test
    public void unwritableCrashDirLeavesNoReport() throws Exception {
        // An empty file put at the crash dir's path leaves nowhere to write. The test passes if
        // reportCrash returns without throwing and the path is still a plain file.
        dir.getParentFile().mkdirs();
        Files.write(dir.toPath(), new byte[0]);
        new CrashReporter(context).reportCrash(0, null, new RuntimeException("lost"));
        assertTrue(dir.isFile());
    }

    @Test
    public void internalStorageIsMeasuredOnTheDataPartition() throws Exception {
        // Registers 100 total blocks with 40 free and 40 available, so inner_free must be 40 and
        // inner_total 100 blocks times BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
        JSONObject storage = new JavaHeader(context, null, new BatteryMonitor(context))
                .fillReport(null).json.getJSONObject("storage");
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, storage.getLong("inner_free"));
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, storage.getLong("inner_total"));
    }

    /**
     * The probes only need to stay alive until countDown, and an interrupt simply ends them.
     */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException ignored) {
        }
    }
}
