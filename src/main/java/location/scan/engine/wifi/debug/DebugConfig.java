package location.scan.engine.wifi.debug;

/** The scan engine's debug flags: the same constants as the wifi scanner's ScanDebugFlags. */
public interface DebugConfig extends wifi.scan.config.ScanDebugFlags {
}
