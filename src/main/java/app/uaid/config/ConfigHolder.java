/*
 * Keeps shared, process-wide configuration state in static fields.
 */
package app.uaid.config;

import app.config.timeout.CarrierConfigSet;

public final class ConfigHolder {

    public static final String CONFIG_URL = "https://lf-event-manager.oceanengine.com/obj/oceanus-project/android_sdk_conf.json";

    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public static CarrierConfigSet config = new CarrierConfigSet();
    /**
     * Starts at -1 until a fetch time is stored; volatile so other threads see each update.
     */
    public static volatile long lastFetchTime = -1;
}
