/*
 * Supplies the identity parts of the location query: an id generated once and kept in the
 * "loc_client" preferences, the package name as tag, and an optional key.
 */
package app.location.fusion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Client identity for the location query: a stable id, the app's package and the API key. */
public class ClientIdentity {
    private static final ClientIdentity INSTANCE = new ClientIdentity();

    /** API key sent as &ak=; none by default. */
    public String ak = null;

    public static ClientIdentity getInstance() {
        return INSTANCE;
    }

    public static String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loc_client", Context.MODE_PRIVATE);
        String id = prefs.getString("cuid", null);
        // Only on the first call: a random UUID without dashes, 32 hex characters, is saved with
        // apply, which writes to disk in the background.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cuid", id).apply();
        }
        return id;
    }

    public static String getClientTag(Context context) {
        return context.getPackageName();
    }
}
