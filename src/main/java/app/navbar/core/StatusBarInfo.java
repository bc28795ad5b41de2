/*
 * Captures an activity's status bar height once, at construction, through ImmersionBar, so it does
 * not follow later changes.
 */
package app.navbar.core;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** The status bar of an activity's window. */
public class StatusBarInfo {
    public final int statusBarHeight;

    public StatusBarInfo(Activity activity) {
        this.statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
    }
}
