/*
 * A Runnable that acts only when the i's OooOOo0 is set: it hides the keyboard for the i's context
 * and then closes the activity held by that ActivityRefCallback.
 */
package app.auth.session;

import app.location.fusion.AppUtils;
import sdk.oauth.web.activity.ActivityRefCallback;

import android.app.Activity;

import com.baidu.oauth.sdkbqt.auth.i;

public class DismissDialogTask implements Runnable {

    public final i authView;

    public DismissDialogTask(i authView) {
        this.authView = authView;
    }

    @Override
    public void run() {
        if (this.authView.OooOOo0 != null) {
            // Both casts throw ClassCastException unless the context is an Activity and OooOOo0 is
            // an ActivityRefCallback.
            AppUtils.hideKeyboard((Activity) this.authView.getContext());
            ((ActivityRefCallback) this.authView.OooOOo0).activity.close();
        }
    }
}
