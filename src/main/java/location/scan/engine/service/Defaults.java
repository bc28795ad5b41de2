/*
 * One shared instance through InstanceHolder, created when that class is first used; cellInfoFlag
 * starts at 0, and the wifi list is on, capped at 10 entries with SSIDs of at most 30.
 */
package location.scan.engine.service;

/** Scan settings: cell scan mode, and the wifi list's size and SSID length. */
public class Defaults {
    public static class InstanceHolder {
        public static final Defaults INSTANCE = new Defaults();
    }

    /** 1 sends every cell field; otherwise only the fields the mask enables. */
    public int cellScanMode = 1;
    public int cellInfoFlag = 0;
    public int wifiListEnabled = 1;
    public int wifiListMaxCount = 10;
    public int ssidMaxLength = 30;
}
