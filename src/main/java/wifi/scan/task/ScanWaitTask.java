/*
 * Runs one scan cycle of the given runner on its own thread, then wakes every thread waiting on
 * the runner's result lock. Any exception is swallowed and the thread ends.
 */
package wifi.scan.task;

import wifi.scan.config.ScanDebugFlags;

public class ScanWaitTask implements Runnable {
    public final ScanRunner scanner;

    public ScanWaitTask(ScanRunner scanner) {
        this.scanner = scanner;
    }

    public void run() {
        try {
            this.scanner.runScan();
            synchronized(this.scanner.resultLock) {
                this.scanner.resultLock.notifyAll();
                if (ScanDebugFlags.debugEnabled) {
                }

            }
        } catch (Exception e) {
            if (ScanDebugFlags.debugEnabled) {
            }
        }

    }
}
