/*
 * Subclasses put the scan's work in runScan; each runner has its own fixed monitor object.
 */
package wifi.scan.task;

/** Runs one scan; waiters on resultLock are woken when it ends. */
public abstract class ScanRunner {
    public final Object resultLock = new Object();

    public abstract void runScan();
}
