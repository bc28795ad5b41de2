// STAND-IN for XXPermissions (not served by any reachable registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** {@code all} is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** {@code never} is true when the user asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
