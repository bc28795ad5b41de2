/*
 * An async callback bound directly to an i. On success it casts the result to ErrorDetailResult,
 * passes its detail through i.OooO00o with that i, and loads the returned string there, the same
 * step LoadUrlCallback takes through SsoLoginAction.
 */
package app.auth.session;

import sdk.oauth.web.callback.AsyncCallback;
import sdk.oauth.web.result.BaseOauthResult;
import sdk.oauth.web.result.ErrorDetailResult;

import com.baidu.oauth.sdkbqt.auth.i;

public class UrlLoadCallback extends AsyncCallback {

    public final i authView;

    public UrlLoadCallback(i authView) {
        this.authView = authView;
    }

    @Override
    public void onSuccess(BaseOauthResult baseOauthResult) {
        ErrorDetailResult errorDetailResult = (ErrorDetailResult) baseOauthResult;
        String url = i.OooO00o(this.authView, errorDetailResult.detail);
        this.authView.loadUrl(url);
    }
}
