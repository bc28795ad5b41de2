package app.auth.session;

import sdk.oauth.web.callback.AsyncCallback;
import sdk.oauth.web.result.BaseOauthResult;
import sdk.oauth.web.result.ErrorDetailResult;

import com.baidu.oauth.sdkbqt.auth.i;

public class LoadUrlCallback extends AsyncCallback {
    
    public final SsoLoginAction callback;

    public LoadUrlCallback(SsoLoginAction ssoLoginAction) {
        this.callback = ssoLoginAction;
    }

    @Override
    public void onSuccess(BaseOauthResult baseOauthResult) {
        ErrorDetailResult errorDetailResult = (ErrorDetailResult) baseOauthResult;
        String url = i.OooO00o(
            this.callback.authView,
            errorDetailResult.detail);

        this.callback.authView.loadUrl(url);
    }
}
