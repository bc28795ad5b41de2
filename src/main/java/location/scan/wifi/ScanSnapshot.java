/*
 * Holds one set of Wi-Fi scan results with its scan time and creation time. Building it sorts the
 * given list in place, strongest signal first, so readers see the best access points at the front.
 */
package location.scan.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

public class ScanSnapshot {
    public boolean hasConnected;
    public boolean connectedEncrypted;
    public List<ScanResult> results = null;
    public long scanTime = 0;
    public long createdAt = 0;
    public boolean sorted = false;

    /**
     * Sorts the caller's own list, not a copy. If sorting throws, for example on a list that
     * refuses set, the list keeps its original order.
     */
    public ScanSnapshot(List<ScanResult> scanResults, long time) {
        this.scanTime = time;
        this.results = scanResults;
        this.createdAt = System.currentTimeMillis();

        try {
            this.sortByLevel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int size() {
        return this.results == null ? 0 : this.results.size();
    }

    /**
     * Counts as recent only while 0 < age < 5000 ms, so a snapshot read in the millisecond it was
     * made is not recent.
     */
    public boolean isRecent() {
        return System.currentTimeMillis() - this.createdAt > 0L && System.currentTimeMillis() - this.createdAt < 5000L;
    }

    // Bubble sort by signal level, strongest first; stops early once a pass makes no swap
    public final void sortByLevel() {
        if (this.size() < 1) {
            return;
        }

        int last = this.size() - 1;

        for (boolean swapped = true; last >= 1 && swapped; --last) {
            swapped = false;

            for (int index = 0; index < last; ++index) {
                // Null entries are never compared, so they stay in place and no element moves past
                // them. Example: levels -70, -50, -60 become -50, -60, -70 in one pass, and the
                // next pass makes no swap.
                if (this.results.get(index) != null && this.results.get(index + 1) != null && this.results.get(index).level < this.results.get(index + 1).level) {
                    ScanResult next = this.results.get(index + 1);
                    this.results.set(index + 1, this.results.get(index));
                    this.results.set(index, next);
                    swapped = true;
                }
            }
        }

    }
}
