/*
 * A mutable options bag that is passed to SdkHolder.init and kept as SdkHolder.config. It also
 * serves as the InfoProvider, and its getters return its own maps, list and session id rather than
 * copies. Changes made through them, or after init, are therefore seen by whatever reads them
 * later.
 */
package app.core.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import crash.report.core.base.InfoProvider;

/** What the host app hands to SdkHolder.init: its common params, custom info and debug switch. */
public class InitOptions implements InfoProvider {
    public boolean enableDebug;
    /** aid, app_version, version_name, version_code, update_version_code, channel... */
    public final Map<String, Object> commonParams = new HashMap<>();
    public final Map<String, Object> customInfo = new HashMap<>();
    public final Map<String, Integer> pluginInfo = new HashMap<>();
    public final List<String> patchInfo = new ArrayList<>();
    /**
     * Stays null until the host sets it, and getSessionId then returns null.
     */
    public String sessionId;

    /** The custom info that reports carry under "custom". */
    public Map<String, Object> getCustomInfo() {
        return customInfo;
    }

    @Override
    public Map<String, Integer> getPluginInfo() {
        return pluginInfo;
    }

    @Override
    public List<String> getPatchInfo() {
        return patchInfo;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }
}
