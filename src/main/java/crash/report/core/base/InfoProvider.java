/*
 * Supplies the plugin, patch and session data a crash report includes, for the reporter to read
 * when it builds one.
 */
package crash.report.core.base;

import java.util.List;
import java.util.Map;

/** App state that a crash report carries: loaded plugins, applied patches and the session. */
public interface InfoProvider {
    Map<String, Integer> getPluginInfo();

    List<String> getPatchInfo();

    String getSessionId();
}
