/*
 * Adapts the permission library's grant callback to a stored Context and forwards the granted
 * permission list and the all-granted flag to PermissionResultHandler.onGranted.
 */
package ads.mediation.callbacks;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ContextPermissionCallback implements OnPermissionCallback {
    public final Context context;
    public ContextPermissionCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onGranted(List list, boolean allGranted) {
        PermissionResultHandler.onGranted(context, list, allGranted);
    }
}
