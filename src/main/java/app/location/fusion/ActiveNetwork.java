/*
 * Reports the active network's type for the location query through one shared instance. It reads
 * the system service through f.OooO0oo, which FusionClient.start sets, so it depends on that
 * having run.
 */
package app.location.fusion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.location.f;

/** Network state for the location query. */
public class ActiveNetwork {
    private static final ActiveNetwork INSTANCE = new ActiveNetwork();

    public static ActiveNetwork getInstance() {
        return INSTANCE;
    }

    /** The active network's ConnectivityManager type, or -2 when there is none. */
    public int getNetworkType() {
        // Any failure, such as a missing service, gives -1. This keeps it apart from -2, which
        // means there is no connected network.
        try {
            ConnectivityManager cm = (ConnectivityManager) f.OooO0oo.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info.getType() : -2;
        } catch (Exception e) {
            return -1;
        }
    }
}
