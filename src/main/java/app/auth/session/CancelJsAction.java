/*
 * A named action for i that calls OooO0o on its owning i and returns null; the parsed action
 * argument is not read.
 */
package app.auth.session;

import com.baidu.oauth.sdkbqt.auth.i;

public class CancelJsAction extends i.OooO00o {

    public final i authView;

    public CancelJsAction(i authView) {
        // The qualified super call binds this inner-class instance to the given i.
        authView.super();
        this.authView = authView;
    }

    @Override
    public String OooO00o(i.OooO action) {
        this.authView.OooO0o();
        return null;
    }
}
