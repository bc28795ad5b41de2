/*
 * Puts a time limit on an external process. It sleeps for the timeout and then destroys the
 * process. Because it is a daemon thread, it does not keep the JVM running.
 */
package crash.report.core.base.runtime;

/** Destroys a process that is still running after the timeout. */
public class ProcessTimeoutThread extends Thread {
    private final Process process;
    private final long timeoutMillis;

    public ProcessTimeoutThread(Process process, long timeoutMillis) {
        this.process = process;
        this.timeoutMillis = timeoutMillis;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeoutMillis);
        } catch (InterruptedException ignored) {
        }
        process.destroy();
    }
}
