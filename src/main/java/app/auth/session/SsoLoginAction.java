/*
 * A named action for i that starts a request through a new RequestLauncher and returns null. Any
 * resulting URL is loaded later by LoadUrlCallback's onSuccess into this action's i.
 */
package app.auth.session;

import com.baidu.oauth.sdkbqt.auth.i;

public class SsoLoginAction extends i.OooO00o {
    
    public final i authView;
    
    public SsoLoginAction(i authView) {
        authView.super();
        this.authView = authView;
    }

    @Override
    public String OooO00o(i.OooO action) {
        LoadUrlCallback loadUrlCallback = new LoadUrlCallback(this);
        RequestLauncher requestLauncher = new RequestLauncher();
        requestLauncher.launch(loadUrlCallback);
        return null;
    }
}
