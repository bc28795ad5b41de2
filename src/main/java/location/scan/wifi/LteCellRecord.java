/*
 * Holds the raw values of one LTE cell; its eleven value fields match CellRecordProto's by name.
 * Every field starts at Integer.MAX_VALUE, so a new record reports nothing until values are
 * assigned.
 */
package location.scan.wifi;

/** An LTE cell; Integer.MAX_VALUE marks a value the cell did not report. */
public class LteCellRecord extends CellInfoRecord {
    public int ci = Integer.MAX_VALUE;
    public int pci = Integer.MAX_VALUE;
    public int tac = Integer.MAX_VALUE;
    public int earfcn = Integer.MAX_VALUE;
    public int bandwidth = Integer.MAX_VALUE;
    public int rssi = Integer.MAX_VALUE;
    public int rsrp = Integer.MAX_VALUE;
    public int rsrq = Integer.MAX_VALUE;
    public int rssnr = Integer.MAX_VALUE;
    public int cqi = Integer.MAX_VALUE;
    public int timingAdvance = Integer.MAX_VALUE;
}
