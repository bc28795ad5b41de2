/*
 * Reads every stored value from the private preferences file named npth_settings, which is opened
 * once with the context given at construction. getValues returns whatever getAll returns for that
 * file, as a map from key to stored value.
 */
package app.core.events.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The crash SDK's stored settings, which each report header carries. */
public class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.prefs = context.getSharedPreferences("npth_settings", Context.MODE_PRIVATE);
    }

    public Map<String, ?> getValues() {
        return prefs.getAll();
    }
}
