/*
 * ResultCallback bound to OauthResult, adding empty onStart and onFinish hooks for subclasses.
 */
package sdk.oauth.web.callback;

import sdk.oauth.web.result.OauthResult;

public abstract class SimpleResultCallback implements ResultCallback<OauthResult> {
    public void onStart() {
    }

    public void onFinish() {
    }
}
