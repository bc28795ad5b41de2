/*
 * Sends one launch event per process; later calls return without sending.
 */
package app.uaid.report;

public final class LaunchReporter {
    public static final LaunchReporter INSTANCE = new LaunchReporter();
    public static boolean launched;

    /**
     * Synchronized so two concurrent callers cannot both pass the launched check.
     */
    public final synchronized void reportLaunch() {
        if (launched) {
            return;
        }

        // Set before sending, so a failed send is never retried.
        launched = true;

        {
            LaunchEvent launchEvent = new LaunchEvent("launch_app");
            launchEvent.version = "2";
            launchEvent.params = null;
            launchEvent.send("Convert:EventReporterV2");
        }
    }
}
