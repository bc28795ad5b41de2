/*
 * Runnable that, for its owner, hides OooOOO0, copies owner.OooOOOo.OooO0o0 into
 * owner.OooO0oO.OooO00o, then shows OooO; a null view is skipped.
 */
package app.auth.session;

import android.view.View;

import com.baidu.oauth.sdkbqt.auth.i;

public class PageRevealTask implements Runnable {
    public final i owner;

    public PageRevealTask(i owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.OooOOO0 != null) {
            owner.OooOOO0.setVisibility(View.GONE);
        }
        owner.OooO0oO.OooO00o = owner.OooOOOo.OooO0o0;
        if (owner.OooO != null) {
            owner.OooO.setVisibility(View.VISIBLE);
        }
    }
}
