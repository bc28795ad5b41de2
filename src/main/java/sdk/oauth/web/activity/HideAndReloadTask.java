/*
 * Runnable that makes the listener's view invisible, which keeps its layout space, then reloads
 * the activity's OooO0oO.
 */
package sdk.oauth.web.activity;

import android.view.View;

public class HideAndReloadTask implements Runnable {
    public final RunOnUiClickListener owner;

    public HideAndReloadTask(RunOnUiClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.setVisibility(View.INVISIBLE);
        owner.activity.OooO0oO.reload();
    }
}
