/*
 * Timer task that triggers the one-time launch report when it runs.
 */
package app.uaid.report;

import java.util.TimerTask;

public final class LaunchTask extends TimerTask
{
    public void run() {
        LaunchReporter.INSTANCE.reportLaunch();
    }
}
