/*
 * A named action for i that calls OooO0Oo on its owning i and returns null; the parsed action
 * argument is not read.
 */
package app.auth.session;

import com.baidu.oauth.sdkbqt.auth.i;

public class ReloadAction extends i.OooO00o {
    
    public final i authView;

    public ReloadAction(i authView) {
        authView.super();
        this.authView = authView;
    }

    @Override
    public String OooO00o(i.OooO action) {
        this.authView.OooO0Oo();
        return null;
    }
}
