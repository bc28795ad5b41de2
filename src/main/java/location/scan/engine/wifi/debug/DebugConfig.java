package location.scan.engine.wifi.debug;

/** The scan engine's debug flags: the same constants as the wifi scanner's ScanConfig. */
public interface DebugConfig extends wifi.scan.config.ScanConfig {
}
