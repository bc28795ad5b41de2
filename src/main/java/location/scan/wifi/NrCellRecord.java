/*
 * Holds one NR cell's raw values, SS and CSI signal figures apart. nci is a long for the 36-bit NR
 * cell identity, so its unset marker is Long.MAX_VALUE.
 */
package location.scan.wifi;

/** An NR (5G) cell; MAX_VALUE marks a value the cell did not report. */
public class NrCellRecord extends CellInfoRecord {
    public long nci = Long.MAX_VALUE;
    public int pci = Integer.MAX_VALUE;
    public int tac = Integer.MAX_VALUE;
    public int nrarfcn = Integer.MAX_VALUE;
    public int ssRsrp = Integer.MAX_VALUE;
    public int ssRsrq = Integer.MAX_VALUE;
    public int ssSinr = Integer.MAX_VALUE;
    public int csiRsrp = Integer.MAX_VALUE;
    public int csiRsrq = Integer.MAX_VALUE;
    public int csiSinr = Integer.MAX_VALUE;
}
