// STAND-IN for the app's renamed (obfuscated) copy of ImmersionBar: hands on to the served
// com.geyifeng.immersionbar library under the names the customer screens call.
package OooOO0O.OooOOO0.OooO00o;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

public final class OooOOOO_2 {
    private final ImmersionBar bar;

    private OooOOOO_2(ImmersionBar bar) {
        this.bar = bar;
    }

    /** ImmersionBar.with(activity). */
    public static OooOOOO_2 OooOOO0(Activity activity) {
        return new OooOOOO_2(ImmersionBar.with(activity));
    }

    /** transparentStatusBar(): the screens pad their content by the status-bar height. */
    public OooOOOO_2 OooOO0O() {
        bar.transparentStatusBar();
        return this;
    }

    /** init(). */
    public void OooO0o0() {
        bar.init();
    }
}
