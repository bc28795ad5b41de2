/*
 * Static, mutable encoding settings shared process-wide; cellFieldMask has 18 entries, all 0, and
 * is consulted only when fieldMaskEnabled is true.
 */
package location.scan.engine.util;

/** Cell encoding settings: radio type 1 encodes cells, top N cells, per-field mask; scan mode 4 turns wifi off. */
public class CellScanUtil {
    public static int radioType = 1;
    public static int cellTopN = 8;
    public static int scanMode = 0;
    public static int[] cellFieldMask = new int[18];
    public static boolean fieldMaskEnabled = false;
}
