/*
 * Partial ResultCallback that leaves onSuccess to subclasses; onFailure casts its argument, so
 * anything but an ErrorDetailResult throws ClassCastException.
 */
package sdk.oauth.web.callback;

import sdk.oauth.web.result.BaseOauthResult;
import sdk.oauth.web.result.ErrorDetailResult;

public abstract class AsyncCallback implements ResultCallback {

    @Override
    public void onFailure(BaseOauthResult result) {
        ErrorDetailResult oauthResult = (ErrorDetailResult) result;
    }
}
