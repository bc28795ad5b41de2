/*
 * An async callback owned by SsoLoginAction. On success it passes the result's detail and the
 * action's i to i.OooO00o, then loads the returned string in that same i.
 */
package app.auth.session;

import sdk.oauth.web.callback.AsyncCallback;
import sdk.oauth.web.result.BaseOauthResult;
import sdk.oauth.web.result.ErrorDetailResult;

import com.baidu.oauth.sdkbqt.auth.i;

public class LoadUrlCallback extends AsyncCallback {
    
    public final SsoLoginAction loginAction;

    public LoadUrlCallback(SsoLoginAction ssoLoginAction) {
        this.loginAction = ssoLoginAction;
    }

    @Override
    public void onSuccess(BaseOauthResult baseOauthResult) {
        // The cast throws ClassCastException if the result is any BaseOauthResult other than an
        // ErrorDetailResult.
        ErrorDetailResult errorDetailResult = (ErrorDetailResult) baseOauthResult;
        String url = i.OooO00o(
            this.loginAction.authView,
            errorDetailResult.detail);

        this.loginAction.authView.loadUrl(url);
    }
}
