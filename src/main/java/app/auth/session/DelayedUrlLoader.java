/*
 * A Runnable that passes its url to i.OooO0o0 with the stored i, and skips that call when the i's
 * OooOO0 flag is true at run time.
 */
package app.auth.session;

import com.baidu.oauth.sdkbqt.auth.i;

public class DelayedUrlLoader implements Runnable {

    public final i authView;
    public final String url;

    public DelayedUrlLoader(i authView, String url) {
        this.authView = authView;
        this.url = url;
    }

    @Override
    public void run() {
        if (!this.authView.OooOO0) {
            i.OooO0o0(this.authView, this.url);
        }
    }
}
