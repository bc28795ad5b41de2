/*
 * Base of LteCellRecord and NrCellRecord; connectionStatus starts at Integer.MAX_VALUE until a
 * value is assigned.
 */
package location.scan.wifi;

/** Common values of one cell, before encoding. */
public class CellInfoRecord {
    public int cellType;
    public int registered;
    public String mcc;
    public String mnc;
    public int connectionStatus = Integer.MAX_VALUE;
    public long timeMs;
    public int signalStrength;
}
