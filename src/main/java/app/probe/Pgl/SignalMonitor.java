/*
 * A singleton listener that the first getInstance call registers with the telephony service. Each
 * signal change appends its level to history, and currentLevel returns the last entry. The
 * callback and the readers synchronize on the instance, so history is written and read under one
 * lock.
 */
package app.probe.Pgl;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

/** Records the cell signal level (0-4) each time it changes. Lock on the monitor to read history. */
public final class SignalMonitor extends PhoneStateListener {
    private static volatile SignalMonitor instance;
    public final ArrayList<Integer> history = new ArrayList<>();

    private SignalMonitor(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // Without a telephony service nothing is registered, so history stays empty and
            // currentLevel keeps throwing.
            manager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    public static SignalMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SignalMonitor.class) {
                if (instance == null) {
                    // Only the first call's Context is used; the contexts of later calls are
                    // ignored.
                    instance = new SignalMonitor(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void onSignalStrengthsChanged(SignalStrength signalStrength) {
        history.add(signalStrength.getLevel());
    }

    /** The latest level; throws when no level has been seen yet. */
    public synchronized int currentLevel() {
        return history.get(history.size() - 1);
    }
}
