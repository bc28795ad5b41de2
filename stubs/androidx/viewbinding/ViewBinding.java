// STAND-IN for androidx.viewbinding:viewbinding (not served by any reachable registry).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
