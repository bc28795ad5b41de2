// STAND-IN for androidx.databinding:databinding-runtime (not served by any reachable registry).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** An Observable that tells its registered callbacks when a property changes. */
public class BaseObservable implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // A callback added twice is called twice here; the library's registry ignores a repeated
        // add.
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback c : copy) {
            c.onPropertyChanged(this, fieldId);
        }
    }
}
