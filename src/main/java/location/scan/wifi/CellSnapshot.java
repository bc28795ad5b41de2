/*
 * A snapshot counts as having no cell only when both cellId and areaCode are still -1, as a new
 * one has; isIncomplete flags any negative code instead. isValid also needs an age from 0 up to,
 * but not including, maxAge. For example, with maxAge 30000, a snapshot exactly 30000 ms old is no
 * longer valid.
 */
package location.scan.wifi;

/** A snapshot of one cell: network codes, area and cell id, and when it was taken. */
public class CellSnapshot {
    public int mcc = -1;
    public int mnc = -1;
    public int areaCode = -1;
    public long cellId = -1L;
    public int radioType = 0;
    public long time = System.currentTimeMillis();
    /** How long, in ms, the snapshot counts as valid. */
    public long maxAge = 30000L;

    /**
     * Compares identity only: time and maxAge are ignored.
     */
    public boolean isSameAs(CellSnapshot other) {
        return other != null && mcc == other.mcc && mnc == other.mnc
                && areaCode == other.areaCode && cellId == other.cellId && radioType == other.radioType;
    }

    public boolean hasNoCell() {
        return cellId == -1L && areaCode == -1;
    }

    public boolean isIncomplete() {
        return mcc < 0 || mnc < 0 || areaCode < 0 || cellId < 0;
    }

    public boolean isValid() {
        long age = System.currentTimeMillis() - time;
        return !hasNoCell() && age >= 0 && age < maxAge;
    }
}
