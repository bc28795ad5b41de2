/*
 * Two debug constants: debugEnabled is always false, and logEnabled reflects whether
 * ScanController.logger was set when the interface was first initialised.
 */
package wifi.scan.config;

import location.scan.wifi.ScanController;

public interface ScanDebugFlags {
    /**
     * Both values are fixed once, when the interface is initialised.
     */
    boolean debugEnabled = initDebugEnabled();
    boolean logEnabled = ScanController.logger != null;

    static boolean initDebugEnabled() {
        return false;
    }
}
